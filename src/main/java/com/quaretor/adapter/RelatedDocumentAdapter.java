/*
 * Lists a loan's document images, one row of R.layout.relatedocument_item per entry, each with the
 * same fixed title. The image URL embeds the entry's loanId and fileName, and MyImageLoader loads
 * it into the row's ImageView.
 */
package com.quaretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.modal.LoanImagInfo;
import com.quaretor.request.MyImageLoader;

import java.util.List;

public class RelatedDocumentAdapter extends BaseAdapter {
    private List<LoanImagInfo.BodyEntity.LoanImageEntity> documents;
    private LayoutInflater inflater;
    /**
     * Needed for MyImageLoader.getInstance on every bind.
     */
    private Context context;

    public RelatedDocumentAdapter(Context context, List<LoanImagInfo.BodyEntity.LoanImageEntity> infos) {
        this.context = context;
        documents = infos;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return documents.size();
    }

    @Override
    public Object getItem(int position) {
        return documents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Rows are reused but carry no holder tag, so both child views are looked up on every
        // call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.relatedocument_item, null);
        }
        TextView mtitle = (TextView) convertView.findViewById(R.id.title);
        mtitle.setText("各类协议，合同");

        // The URL's body parameter is a JSON object whose imgPath is built from getLoanId() and
        // getFileName(), inserted verbatim; R.mipmap.xianshi is passed as both image resources.
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        // 协议图片地址
        String s = "https://service.lending.example:443/p2p/SourcePortal?service=vobank.loanService.creatImage_OPEN&body={\"imgPath\":\"/mnt/vobank/attachments/credit/" + documents.get(position).getLoanId() + "/prototype/" + documents.get(position).getFileName()
                + "\"}";

        //加载图片（带缓存）
        MyImageLoader.getInstance(context).display(image, R.mipmap.xianshi, R.mipmap.xianshi, s, 0, 0, true);
        return convertView;

    }
}
