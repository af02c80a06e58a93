/*
 * Company screen of DevelopIncomeActivity. Its answer keeps the rows under
 * vendorCompanyDevelopIncomes, which getList hands back as it is, null included.
 */
package com.evdedor.ab.androidbussinessperson.activity;

import com.evdedor.ab.androidbussinessperson.bean.CompanyFather;
import com.evdedor.ab.androidbussinessperson.bean.Gov_Sch_Com_List;

/**
 * Company development income, type 4.
 */
public class CompanyActivity extends DevelopIncomeActivity {
    @Override
    protected Gov_Sch_Com_List getList(String response) {
        return gson.fromJson(response, CompanyFather.class).vendorCompanyDevelopIncomes;
    }
}
