/*
 * Lists the related loan images handed in through the fragment arguments, but only to a logged-in
 * user; otherwise it shows a login prompt that opens LoginActivity. onActivityCreated reads the
 * list and finds the views, and onResume decides which state to show. Because that decision runs
 * on every resume, coming back from the login screen switches to the list without recreating the
 * fragment. Tapping an item opens PhotoActivity with the tapped position and the whole list.
 */
package com.quaretor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.activity.LoginActivity;
import com.quaretor.activity.PhotoActivity;
import com.quaretor.adapter.RelatedDocumentAdapter;
import com.quaretor.modal.LoanImagInfo;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.CommonUtil;

import java.io.Serializable;
import java.util.List;

public class RelatedDocumentFragment extends Fragment implements AdapterView.OnItemClickListener {

    private ListView listView;
    private TextView datastateText;
    private TextView loginPrompt;

    private List<LoanImagInfo.BodyEntity.LoanImageEntity> relatedImages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_relateddocument,null);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle mBundle= getArguments();
        // Unchecked cast: whoever creates this fragment must put the image list under
        // "loanImagInfo" as a Serializable.
        relatedImages = (List<LoanImagInfo.BodyEntity.LoanImageEntity>) mBundle.getSerializable("loanImagInfo");

        View title = getView().findViewById(R.id.title);
        // The shared layout's title and invest button are hidden, since this screen uses neither.
        title.setVisibility(View.GONE);
        Button button = (Button) getView().findViewById(R.id.bt_invest_now);
        button.setVisibility(View.GONE);
        datastateText = (TextView) getView().findViewById(R.id.tv_datastate);
        loginPrompt = (TextView) getView().findViewById(R.id.tv_login);
        listView = (ListView) getView().findViewById(R.id.list);

    }

    @Override
    public void onResume() {
        if(UserInfoService.getLoginState(getActivity())){
            loginPrompt.setVisibility(View.GONE);
            // A null list and an empty list both show "暂无数据" instead of the list.
            if (relatedImages ==null || relatedImages.size() == 0){
                datastateText.setVisibility(View.VISIBLE);
                datastateText.setText("暂无数据");
            }else {
                datastateText.setVisibility(View.GONE);
                RelatedDocumentAdapter mAdapter = new RelatedDocumentAdapter(getActivity(), relatedImages);
                listView.setAdapter(mAdapter);
                CommonUtil.setListViewHeightBasedOnChildren(listView,0);
                mAdapter.notifyDataSetChanged();
                listView.setOnItemClickListener(this);
            }

        }else {
            loginPrompt.setVisibility(View.VISIBLE);
            datastateText.setVisibility(View.VISIBLE);
            loginPrompt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);

                }
            });
            // Shown beside the login prompt, so the two texts read as one message asking the user
            // to log in before viewing.
            datastateText.setText("后才可以查看");
        }
        super.onResume();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), PhotoActivity.class);
        intent.putExtra("ID", position);
        // The list is passed as Serializable, which works because it was itself read back from a
        // Bundle with getSerializable.
        intent.putExtra("infos", (Serializable) relatedImages);

        startActivity(intent);
    }
}
