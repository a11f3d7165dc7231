package app.day.xxjz.adpater;

import android.content.Context;

import app.day.xxjz.R;
import app.day.xxjz.bean.workListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class XiaoBianAdpater extends BaseQuickAdapter<workListBean.DataBean, BaseViewHolder> {
    private Context context;
    public XiaoBianAdpater(int layoutResId, List<workListBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    public XiaoBianAdpater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder holder, workListBean.DataBean item) {

        holder.setText(R.id.item_title,item.getTitle());
        holder.setText(R.id.item_ms,item.getPayType());
        holder.setText(R.id.item_gs,item.getCompany());
        holder.setText(R.id.item_price, "￥"+item.getSalary() + item.getPayUnit());



    }
}
