package app.day.xxjz.adpater;

import android.content.Context;
import android.util.Log;

import app.day.xxjz.R;
import app.day.xxjz.bean.workListBean;
import app.day.xxjz.util.SplitUtil;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WNTJAdpater  extends BaseQuickAdapter<workListBean.DataBean, BaseViewHolder> {
    private Context context;
    public WNTJAdpater(int layoutResId,List<workListBean.DataBean> data,Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    public WNTJAdpater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder holder, workListBean.DataBean item) {

        Log.w("jklove", JSON.toJSONString(item));

        String[] mS={"长期可做","平台推荐","官方","靠谱","平台精选","七重审核","本周首推","今日优选"};


        holder.setText(R.id.item_title,"【"+mS[(int) (Math.random()*(mS.length-1))]+"】"+item.getTitle());

        if(SplitUtil.getInstance().getAddress().equals("")||SplitUtil.getInstance().getAddress().equals("中国")){
            holder.setText(R.id.item_ms,item.getAddress());
            holder.setText(R.id.item_ms1,item.getJobTime()+"");
            holder.setText(R.id.item_ms2,item.getPayType()+"");
        }else {
            //定位到了
            if (SplitUtil.getInstance().getAddress().indexOf("省") == -1 || SplitUtil.getInstance().getAddress().indexOf("市") == -1) {
                holder.setText(R.id.item_title,"【火爆】" + item.getTitle());
                holder.setText(R.id.item_ms,item.getAddress());
                holder.setText(R.id.item_ms1,item.getJobTime()+"");
                holder.setText(R.id.item_ms2,item.getPayType()+"");
            } else {
                String spliitAdress=SplitUtil.getInstance().getAddress().substring(0,SplitUtil.getInstance().getAddress().indexOf("市")).substring(SplitUtil.getInstance().getAddress().indexOf("省")).replace("省","")+"市";
                String[] xxjzms={spliitAdress,spliitAdress,spliitAdress,spliitAdress,"全国","在家可做","无限制","广州市","地点协商安排"};


                holder.setText(R.id.item_ms,xxjzms[(int) (Math.random()*(xxjzms.length-1))]);
                holder.setText(R.id.item_ms1,item.getJobTime()+"");
                holder.setText(R.id.item_ms2,item.getPayType()+"");
            }

        }

        holder.setText(R.id.item_price, item.getSalary()+"");
        holder.setText(R.id.item_dw, item.getPayUnit());
        holder.setText(R.id.item_gs, item.getCompany());

        holder.setText(R.id.item_gzsj, (int) (Math.random()*10)+"-"+(int) (Math.random()*1000)+"人");
        holder.setText(R.id.item_jsfs, "已有" + (int) (Math.random() * 1000)+"人查看");









    }
}
