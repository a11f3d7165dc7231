/*
 * Binds CollertionBean entries into list rows that show title, pay type, salary with unit and
 * company. It also exposes the delect_shoucang view as a clickable child of each row.
 */
package app.day.xxjz.adpater;

import android.content.Context;

import app.day.xxjz.R;
import app.day.xxjz.bean.CollertionBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CollectWorkAdpater extends BaseQuickAdapter<CollertionBean.DataBean, BaseViewHolder> {


    private Context context;

    public CollectWorkAdpater(int layoutResId, List<CollertionBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Leaves context null; convert does not read it.
     */
    public CollectWorkAdpater(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, CollertionBean.DataBean item) {
        helper.setText(R.id.item_title, item.getTitle());
        helper.setText(R.id.item_ms, item.getPayType());
        // Salary and unit are joined without a space, e.g. 100 and "/day" give "100/day".
        helper.setText(R.id.item_price, item.getSalary() + item.getPayUnit());
        helper.setText(R.id.item_gs, item.getCompany());
        // Taps on this child reach the adapter's item-child click listener, not the row click
        // listener.
        helper.addOnClickListener(R.id.delect_shoucang);
    }

}
