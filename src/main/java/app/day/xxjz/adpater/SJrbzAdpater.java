/*
 * Binds work-list items into ranked rows: getPostion 0, 1 and 2 pick the num_first, num_dier and
 * num_disan badges. Long titles are shortened, and salary and pay unit fill the price views.
 */
package app.day.xxjz.adpater;

import android.content.Context;
import android.widget.ImageView;

import app.day.xxjz.R;
import app.day.xxjz.bean.workListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SJrbzAdpater extends BaseQuickAdapter<workListBean.DataBean, BaseViewHolder> {

    ImageView itemImage;

    private Context context;

    public SJrbzAdpater(int layoutResId, List<workListBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public SJrbzAdpater(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, workListBean.DataBean item) {
        itemImage =  helper.getView(R.id.item_ph);




        // Any other position sets no badge, so item_ph keeps whatever image it already shows.
        if(item.getPostion()==0){

            itemImage.setImageResource(R.mipmap.num_first);

        }else if (item.getPostion()==1){

            itemImage.setImageResource(R.mipmap.num_dier);


        }else if (item.getPostion()==2){

            itemImage.setImageResource(R.mipmap.num_disan);
        }





            // Titles of 14 or more characters become their first 12 plus "...", e.g. a
            // 20-character title shows 12 characters and then the ellipsis; a 13-character title
            // stays whole.
            if(item.getTitle().length()>13) {


                helper.setText(R.id.item_bt, item.getTitle().substring(0, 12) + "...");
            }else {


                helper.setText(R.id.item_bt, item.getTitle());
            }




        // Concatenating with "" hands setText a String form of the salary.
        helper.setText(R.id.item_price, "" + item.getSalary());

        helper.setText(R.id.item_pricedw, item.getPayUnit());

    }

}
