/*
 * Binds work-list items into rows for one category. The title is shortened past 14 characters, pay
 * type and salary with unit are shown, and the postions value given at construction picks one icon
 * that every row of the adapter shares.
 */
package app.day.xxjz.adpater;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import app.day.xxjz.R;
import app.day.xxjz.bean.workListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TypeWorkAdpater extends BaseQuickAdapter<workListBean.DataBean, BaseViewHolder> {


    private Context context;

    /**
     * Set only by the four-argument constructor. Values 1 to 4 pick an icon, and any other value,
     * including 0 from the one-argument constructor, leaves tv_image as it is.
     */
    private int postions;

    private ImageView tv_img;

    public TypeWorkAdpater(int layoutResId, List<workListBean.DataBean> data, Context context,int postions) {
        super(layoutResId, data);
        this.context = context;
        this.postions=postions;
    }

    public TypeWorkAdpater(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, workListBean.DataBean item) {


        Log.w("Title",item.getTitle()+"///"+item.getTitle().length());


        // Titles of 15 or more characters become their first 14 plus "...", e.g. a 20-character
        // title shows 14 characters and then the ellipsis; a 14-character title stays whole.
        if(item.getTitle().length()<15){


            helper.setText(R.id.item_title, item.getTitle());


        }else {
            Log.w("item_title",item.getTitle().substring(0,14)+"...");
            helper.setText(R.id.item_title, item.getTitle().substring(0,14)+"...");
        }



        helper.setText(R.id.item_ms, item.getPayType());
        // Salary and unit are joined without a separator.
        helper.setText(R.id.item_price, item.getSalary() + item.getPayUnit());

        // tv_img is overwritten on every bind and is used only within this call.
        tv_img= helper.getView(R.id.tv_image);

        if(postions==1){
            tv_img.setImageResource(R.mipmap.zx3);
        }else if(postions==2){
            tv_img.setImageResource(R.mipmap.zx01);
        }else if(postions==3){
            tv_img.setImageResource(R.mipmap.zx03);
        }else if(postions==4){
            tv_img.setImageResource(R.mipmap.zx04);
        }


    }

}
