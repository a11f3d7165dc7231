/*
 * Renders BaomingReturnBean entries as message rows: the company name without the 有限公司 suffix, one
 * contact picked at random from the item's <br/>-separated list, and a random clock time.
 * Math.random runs on every bind, so the contact and time shown for an item can differ each time
 * its row is bound again.
 */
package app.day.xxjz.adpater;

import android.content.Context;
import android.util.Log;

import app.day.xxjz.R;
import app.day.xxjz.bean.BaomingReturnBean;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MessageAdpater extends BaseQuickAdapter<BaomingReturnBean.DataBean, BaseViewHolder> {


    private Context context;

    public MessageAdpater(int layoutResId, List<BaomingReturnBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public MessageAdpater(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, BaomingReturnBean.DataBean item) {


        Log.w("messh", JSON.toJSONString(item));


        String[] dizhi = {
                "板砖（上海）网络科技有限公司",
                "用友网络科技股份有限公司",
                "上海亿仁网络科技有限公司",
                "厦门大蜂网络科技有限公司",
                "桂林科希网络科技有限公司",
                "珠海聚贤亚洲人力资源有限公司",
                "无锡梁溪人力资源有限公司",
                "广州聚旗人力资源有限公司",
                "重庆民渝人力资源管理有限公司",
                "厦门丁丁网络科技有限公司"

        };


        // replace removes every occurrence of the suffix, not only a trailing one.
        helper.setText(R.id.message_name,item.getCompany().replace("有限公司","") );


        // Contact types other than QQ, 微信 and 手机号 leave message_ms unset in this call.
        if(item.getContactType().equals("QQ")){


            // For example, "a<br/>b<br/>c" splits into three parts, and Math.random()*3 truncated
            // picks 0, 1 or 2 with equal chance; an empty string gives one empty entry.
            String[] contactContent= item.getContactContent().split("<br/>");

            helper.setText(R.id.message_ms,"我的QQ号:"+contactContent[(int) (Math.random() * contactContent.length)]+"添加时请备注...");


        }else if(item.getContactType().equals("微信")||item.getContactType().equals("手机号")){



            // 微信 and 手机号 share this branch and the same prefix text.
            String[] contactContent= item.getContactContent().split("<br/>");

            helper.setText(R.id.message_ms,"我的微信号:"+contactContent[(int) (Math.random() * contactContent.length)]+"添加时请备注...");




        }

        // Each part is 0–23 or 0–59 with no zero padding, e.g. "9:5:30".
        helper.setText(R.id.message_time,(int) (Math.random()*24)+":"+(int) (Math.random()*60)+":"+(int) (Math.random()*60));


    }

}
