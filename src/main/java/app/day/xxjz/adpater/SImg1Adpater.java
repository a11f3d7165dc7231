/*
 * Binds work-list items into rows that show a random thumbnail drawn from five mipmap images, the
 * title, the salary and the pay unit.
 */
package app.day.xxjz.adpater;

import android.content.Context;
import android.widget.ImageView;

import app.day.xxjz.R;
import app.day.xxjz.bean.workListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SImg1Adpater extends BaseQuickAdapter<workListBean.DataBean, BaseViewHolder> {

    /**
     * Holds the image view of the row bound last; each convert call overwrites it.
     */
    ImageView itemImage;


    private Context context;

    public SImg1Adpater(int layoutResId, List<workListBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public SImg1Adpater(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, workListBean.DataBean item) {
        itemImage =  helper.getView(R.id.item_ph);



        int[] imageList={R.mipmap.w1,R.mipmap.w2,R.mipmap.w3,R.mipmap.w4,R.mipmap.w5};

         // random() is below 1, so multiplying by length-1 = 4 and truncating gives 0 to 3, e.g.
         // 0.8 → 3.2 → 3.
         int marrk2 = (int)(Math.random() * (imageList.length-1));

        itemImage.setImageResource(imageList[marrk2]);


        helper.setText(R.id.item_bt, item.getTitle());

        // Prefixing "" turns salary into a String, so the text overload of setText is used.
        helper.setText(R.id.item_price, "" + item.getSalary());

        helper.setText(R.id.item_pricedw, item.getPayUnit());

    }

}
