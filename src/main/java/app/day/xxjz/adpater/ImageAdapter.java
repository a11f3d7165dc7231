/*
 * Feeds a youth Banner carousel: onCreateHolder makes one full-size ImageView per page, and
 * onBindView shows the drawable resource id held by that page's DateBean.
 */
package app.day.xxjz.adpater;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.day.xxjz.bean.DateBean;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<DateBean, ImageAdapter.BannerViewHolder> {

    public ImageAdapter(List<DateBean> datas) {
        super(datas);
    }


    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        ImageView imageView = new ImageView(parent.getContext());
        // Matching the parent in both directions, together with CENTER_CROP, makes the image cover
        // the whole page and crops whatever overflows.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, DateBean data, int position, int size) {


        // Only the bean's resource id is used; position and size are ignored.
        holder.imageView.setImageResource(data.getImageRes());

    }


    /**
     * The ImageView is the holder's root view, so it is kept directly and needs no lookup.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

}
