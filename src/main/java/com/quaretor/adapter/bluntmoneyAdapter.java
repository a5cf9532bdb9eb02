/*
 * Feeds a grid of bank tiles, each an icon and a name, from one of three groups of static arrays
 * chosen by an integer mode: 0 reads kuaijei and kuaijiebank, 1 reads geren and gerenbank, 2 reads
 * qiye and qiyebank. getCount and getView branch on the same mode, so the positions the grid asks
 * for stay within the group whose length was reported. A chooseId field marks one tile as
 * selected, and callers set it with setchooseid and read it back with getChooseid and getType.
 * Each group's limit, phone and code arrays have the same length, so an index valid for the grid
 * is valid in them too.
 */
package com.quaretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaretor.R;

public class bluntmoneyAdapter extends BaseAdapter {
    /**
     * Picks the array group and is set by the constructor or settype; any value other than 0, 1 or
     * 2 gives an empty grid because getCount returns 0.
     */
    private int mode = 0;

    /**
     * Mode-0 icons; getView reads entry i together with kuaijiebank[i], and both hold 13 entries.
     */
    public static int[] kuaijei = {
            R.mipmap.bank_64_04,
            R.mipmap.bank_64_03,
            R.mipmap.bank_64_10,
            R.mipmap.bank_64_11,
            R.mipmap.bank_64_09,
            R.mipmap.bank_64_23,
            R.mipmap.bank_64_07,
            R.mipmap.bank_64_25,
            R.mipmap.bank_64_05,
            R.mipmap.zhaoshanglogo,
            R.mipmap.bank_64_06,
            R.mipmap.zhongguominshenglogo,
            R.mipmap.guangfa_bank_logo
    };

    /**
     * Not read inside this adapter; it holds 13 entries like kuaijei, so one position addresses
     * both.
     */
    public static int[] kuaijielimit = {
            R.mipmap.kj_zhongguo_bank,
            R.mipmap.kj_jianhang_bank,
            R.mipmap.kj_guangda_bank,
            R.mipmap.kj_xingye_bank,
            R.mipmap.kj_zhongxin_bank,

            R.mipmap.kj_pingan_bank,
            R.mipmap.kj_pufa_bank,
            R.mipmap.kj_gongshang_bank,
            R.mipmap.kj_nongye_bank,
            R.mipmap.kj_zhaoshang_bank,

            R.mipmap.kj_jiaotong_bank,
            R.mipmap.kj_minsheng_bank,
            R.mipmap.kj_guangfa_bank,
    };
    public static String[] kuaijiebank = {
            "中国银行",
            "中国建设银行",
            "中国光大银行",
            "兴业银行",
            "中信银行",
            "平安银行",
            "浦东发展银行",
            "中国工商银行",
            "中国农业银行",


            "招商银行",
            "交通银行",
            "中国民生银行",
            "广发银行"
    };

    /**
     * The trailing comments repeat kuaijiebank's order, so index i here and kuaijiebank[i]
     * describe the same bank.
     */
    public static String[] kuaijieBankCode ={
            "BOC",      //中国银行
            "CCB",      //中国建设银行
            "CEB",      //中国光大银行
            "CIB",      //兴业银行
            "CITIC",      //中信银行
            "PINGAN",
            "SPDB",
            "ICBC",
            "ABC",
            "CMB",
            "BOCOM",
            "CMBC",
            "GDB"
    };

    /**
     * Same order and length as kuaijiebank, as the trailing comments show.
     */
    public static String[] kuaijiephone = {
            "95566",        //中国银行
            "95533",        //中国建设银行
            "95595",        //中国光大银行
            "95561",        //兴业银行
            "95558",        //中信银行
            "95511",        //平安银行
            "95528",        //浦东发展银行
            "95588",        //中国工商银行
            "95599",        //中国农业银行
            "95555",        //招商银行
            "95559",        //交通银行
            "95568",        //中国民生银行
            "95508",        //广发银行
    };

    //个人
    public static int[] geren = {
            R.mipmap.bank_64_21,
            R.mipmap.bank_64_03,
            R.mipmap.bank_64_10,
            R.mipmap.bank_64_11,
            R.mipmap.zhaoshanglogo,

            R.mipmap.bank_64_19,
            R.mipmap.bank_64_17,
            R.mipmap.bank_64_07
    };
    /**
     * Mode-1 counterpart of kuaijielimit; geren, gerenlimit, gerenbank, gerenphone and
     * gerenBankCode each hold 8 entries, so one index reaches a tile's icon, name, image, phone
     * and code.
     */
    public static int[] gerenlimit = {
            R.mipmap.shanghai_bank1,
            R.mipmap.jianshe_bank1,
            R.mipmap.guangda_bank1,
            R.mipmap.xinye_bank1,
            R.mipmap.zhaoshang_bank1,

            R.mipmap.youzheng_bank1,
            R.mipmap.shanghainongshang_bank1,
            R.mipmap.pufa_bank1
    };
    public static String[] gerenbank = {
            "上海银行",
            "中国建设银行",
            "中国光大银行",
            "兴业银行",
            "招商银行",

            "中国邮政储蓄银行",
            "上海农村商业银行",
            "浦东发展银行"
    };
    public static String[] gerenphone = {
            "021-962888",
            "95533",
            "95595",
            "95561",
            "95555",

            "95580",
            "400-6962999",
            "95528"
    };

    //企业
    public static int[] qiye = {
            R.mipmap.bank_64_06,
            R.mipmap.bank_64_03,
            R.mipmap.bank_64_04,
            R.mipmap.bank_64_12
    };

    /**
     * Mode-2 group: qiye, qiyelimit, qiyebank, qiyephone and qiyeBankCode each hold 4 entries.
     */
    public static int[] qiyelimit = {
            R.mipmap.jiaotong_bank1,
            R.mipmap.jianshe_bank1,
            R.mipmap.zhongguoyinhang_bank1,
            R.mipmap.shenzhenfazhan_bank1
    };

    public static String[] qiyebank = {
            "交通银行",
            "中国建设银行",
            "中国银行",
            "深圳发展银行"
    };

    public static String[] qiyephone = {
            "95559",
            "95533",
            "95566",
            "95501"
    };


    public static  String[] gerenBankCode ={
            "BOS",      //上海银行
            "CCB",      //中国建设银行
            "CEB",      //中国光大银行
            "CIB",      //兴业银行
            "CMB",      //招商银行
            "PSBC",     //中国邮政储蓄银行
            "SRCB",     //上海农村商业银行
            "SPDB",     //浦东发展银行
    };

    public static  String[] qiyeBankCode ={
            "BOCOM",    //交通银行
            "CCB",      //中国建设银行
            "BOC",    //中国银行
            "SDB",      //深圳发展银行
    };

    /**
     * Selected position, or -1 when nothing is selected; getView highlights only the tile whose
     * position equals it.
     */
    private int chooseId = -1;

    private Context context;
    public bluntmoneyAdapter(Context context, int type) {
        this.mode = type;
        this.context = context;
    }

    @Override
    public int getCount() {
        int length = 0;
        if (mode == 0) {
            length = kuaijei.length;
        }else if (mode == 1) {
            length = geren.length;
        }else if(mode == 2){
            length = qiye.length;
        }
        return length;
    }

    @Override
    public Object getItem(int item) {
        // The position itself, boxed as an Integer, not bank data.
        return item;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The ViewHolder stored as the row's tag means findViewById runs only when a row is first
        // inflated; the tag is set before the fields are filled, which works because the tag
        // refers to that same holder object.
        ViewHolder mHolder = null;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.bluntmoney_item, null);
            convertView.setTag(mHolder);
            mHolder.ll_grid_item = (LinearLayout) convertView
                    .findViewById(R.id.ll_grid_item);
            mHolder.imageView = (ImageView) convertView.findViewById(R.id.what);
            mHolder.tv_grid_item_name = (TextView) convertView
                    .findViewById(R.id.tv_grid_item_name);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // The background is set on every call because a recycled row may still carry the highlight
        // of the position it showed before; a resource id of 0 clears it.
        if (chooseId != -1) {
            if (chooseId == position) {
                mHolder.ll_grid_item.setBackgroundResource(R.mipmap.choose_bank_bg2);
                // Writes back the current mode and this position, which chooseId already equals,
                // so the adapter's state does not change.
                if(mode == 0) {
                    settype(0);
                    setchooseid(position);
                }else if(mode == 1) {
                    settype(1);
                    setchooseid(position);
                }else if(mode == 2){
                    settype(2);
                    setchooseid(position);
                }
            } else {
                mHolder.ll_grid_item.setBackgroundResource(0);
            }
        } else {
            mHolder.ll_grid_item.setBackgroundResource(0);

        }
        // Example: mode 1 with position 4 shows geren[4] named gerenbank[4].
        if(mode == 0) {
            mHolder.imageView.setImageResource(kuaijei[position]);
            mHolder.tv_grid_item_name.setText(kuaijiebank[position]);
        }else if(mode == 1){
            mHolder.imageView.setImageResource(geren[position]);
            mHolder.tv_grid_item_name.setText(gerenbank[position]);
        }else if(mode == 2){
            mHolder.imageView.setImageResource(qiye[position]);
            mHolder.tv_grid_item_name.setText(qiyebank[position]);
        }
        return convertView;
    }

    /**
     * Only stores the index; the highlight moves once getView runs again, for example after
     * notifyDataSetChanged().
     */
    public void setchooseid(int chooseid) {
        this.chooseId = chooseid;
    }
    /**
     * Changing the mode changes getCount and the arrays getView reads, so the grid needs a refresh
     * right after, or positions from a longer group can index past the new arrays.
     */
    public void settype(int type) {
        this.mode = type;
    }
    public int getChooseid() {
        return chooseId;
    }
    public int getType() {
        return mode;
    }

    public class ViewHolder {
        public LinearLayout ll_grid_item;
        public ImageView imageView;
        public TextView tv_grid_item_name;
    }

}
