/*
 * Binds work-list items into rows. Each bind puts a random mipmap icon to the left of the title,
 * writes a random label from labelList into item_jsfs, shortens titles longer than 14 characters,
 * and shows the salary with its pay unit. Resources come from the context given to the
 * three-argument constructor, and convert needs that context.
 */
package app.day.xxjz.adpater;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import app.day.xxjz.R;
import app.day.xxjz.bean.workListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SyJxAdpater extends BaseQuickAdapter<workListBean.DataBean, BaseViewHolder> {

    ImageView itemImage;
    /**
     * Points at the title view of the row bound last; it is reset on every convert call.
     */
    private TextView titleView;

    private Context context;

    public SyJxAdpater(int layoutResId, List<workListBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public SyJxAdpater(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, workListBean.DataBean item) {
        titleView = helper.getView(R.id.item_bt);


        String[] labelList = {"日结兼职", "高薪兼职", "简单上手", "轻松兼职", "极速兼职"};
        int[] imageList ={R.mipmap.w1,R.mipmap.w2,R.mipmap.w3,R.mipmap.w4,R.mipmap.w5};

        Resources resources = context.getResources();
        // The index is (int)(random * 4), so it falls between 0 and 3.
        Drawable nav_up= resources.getDrawable(imageList[(int)(Math.random() * (imageList.length-1))]);
        /// 这一步必须要做,否则不会显示.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        // Only the left slot is filled, putting the icon before the title; the other three sides
        // are cleared.
        titleView.setCompoundDrawables(nav_up, null, null,null );
        // labelList.length - 1 is 4, so marrk1 is 0 to 3, e.g. random 0.6 gives 2.4, then 2.
        int marrk1 = (int)(Math.random() * (labelList.length - 1));


        helper.setText(R.id.item_jsfs, labelList[marrk1]);

        // Titles of 15 or more characters become their first 13 plus "..."; a 14-character title
        // stays whole.
        if(item.getTitle().length()>14) {


            helper.setText(R.id.item_bt, item.getTitle().substring(0, 13) + "...");
        }else {


            helper.setText(R.id.item_bt, item.getTitle());
        }


        helper.setText(R.id.item_price, "" + item.getSalary());

        helper.setText(R.id.item_pricedw, item.getPayUnit());

    }

}
