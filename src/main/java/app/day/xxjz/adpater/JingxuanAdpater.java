/*
 * Binds work-list items into rows that show the title, the pay type and a price line.
 */
package app.day.xxjz.adpater;

import android.content.Context;

import app.day.xxjz.R;
import app.day.xxjz.bean.workListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class JingxuanAdpater extends BaseQuickAdapter<workListBean.DataBean, BaseViewHolder> {


    private Context context;

    public JingxuanAdpater(int layoutResId, List<workListBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public JingxuanAdpater(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, workListBean.DataBean item) {


        helper.setText(R.id.item_title, item.getTitle());
        helper.setText(R.id.item_ms, item.getPayType());
        // Built from the ￥ sign, the salary and the unit with no spaces, e.g. 80 and "/h" give
        // "￥80/h"; the result is written into the item_gs view.
        helper.setText(R.id.item_gs, "￥"+item.getSalary()+item.getPayUnit());


    }

}
