/*
 * Specializes DefaultAdapter for GoV_Sch_ComBean rows. Each constructor passes its arguments to
 * the matching DefaultAdapter constructor. getHolder supplies a Gov_Sch_ComHolder built from the
 * inherited context and type fields.
 */
package com.evdedor.ab.androidbussinessperson.adapter;

import android.content.Context;

import com.evdedor.ab.androidbussinessperson.bean.GoV_Sch_ComBean;
import com.evdedor.ab.androidbussinessperson.bean.Gov_Sch_ComHolder;
import com.evdedor.ab.androidbussinessperson.holder.BaseHolder;
import com.evdedor.ab.androidbussinessperson.pull.PullToRefreshListView;

import java.util.List;

public class Gov_Sch_Com_Adapter extends DefaultAdapter<GoV_Sch_ComBean> {

    public Gov_Sch_Com_Adapter() {
        super();
    }

    public Gov_Sch_Com_Adapter(List<GoV_Sch_ComBean> datas, PullToRefreshListView listView) {
        super(datas, listView);
    }

    public Gov_Sch_Com_Adapter(List<GoV_Sch_ComBean> datas, PullToRefreshListView listView, Context context) {
        super(datas, listView, context);
    }

    public Gov_Sch_Com_Adapter(List<GoV_Sch_ComBean> datas, PullToRefreshListView listView, Context context, int type) {
        super(datas, listView, context, type);
    }


    /**
     * Returns a new holder on every call and passes along the inherited context and type exactly
     * as they are when the call is made.
     */
    @Override
    public BaseHolder<GoV_Sch_ComBean> getHolder() {
        return new Gov_Sch_ComHolder(context, type);
    }
}
