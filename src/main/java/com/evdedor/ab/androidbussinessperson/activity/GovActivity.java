/*
 * Government screen of DevelopIncomeActivity. Its answer keeps the rows under
 * vendorGovernmentDevelopIncomes, which getList returns as it is, null included.
 */
package com.evdedor.ab.androidbussinessperson.activity;

import com.evdedor.ab.androidbussinessperson.bean.GovFahter;
import com.evdedor.ab.androidbussinessperson.bean.Gov_Sch_Com_List;

/**
 * Government development income, type 6.
 */
public class GovActivity extends DevelopIncomeActivity {
    @Override
    protected Gov_Sch_Com_List getList(String response) {
        return gson.fromJson(response, GovFahter.class).vendorGovernmentDevelopIncomes;
    }
}
