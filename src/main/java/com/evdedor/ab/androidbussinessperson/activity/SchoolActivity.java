/*
 * School screen of DevelopIncomeActivity. Its answer keeps the rows under
 * vendorSchoolDevelopIncomes, which getList returns as it is, null included.
 */
package com.evdedor.ab.androidbussinessperson.activity;

import com.evdedor.ab.androidbussinessperson.bean.SchoolFather;
import com.evdedor.ab.androidbussinessperson.bean.Gov_Sch_Com_List;

/**
 * School development income, type 5.
 */
public class SchoolActivity extends DevelopIncomeActivity {
    @Override
    protected Gov_Sch_Com_List getList(String response) {
        return gson.fromJson(response, SchoolFather.class).vendorSchoolDevelopIncomes;
    }
}
