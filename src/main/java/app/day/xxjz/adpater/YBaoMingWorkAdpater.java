package app.day.xxjz.adpater;

import android.content.Context;

import app.day.xxjz.R;
import app.day.xxjz.bean.BaomingReturnBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class YBaoMingWorkAdpater extends BaseQuickAdapter<BaomingReturnBean.DataBean, BaseViewHolder> {
    private Context context;
    public YBaoMingWorkAdpater(int layoutResId, List<BaomingReturnBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    public YBaoMingWorkAdpater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder holder, BaomingReturnBean.DataBean item) {

        holder.setText(R.id.item_title,item.getTitle());
        holder.setText(R.id.item_ms,item.getPayType());
        holder.setText(R.id.item_price, item.getSalary() + item.getPayUnit());
        holder.setText(R.id.item_gs,item.getCompany());



    }
}
