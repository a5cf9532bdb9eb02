/*
 * Base fragment that gives subclasses the hosting activity as mContext and the user from
 * UmpApp.getUserInfo(), both taken in onCreate. It also provides title-bar helpers that look up
 * fixed view ids inside the view passed in, and toast helpers that share one Toast instance.
 * Subclasses such as AccountMessageFragment call toastShort and toastLong from their request
 * callbacks.
 */
package com.quaretor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quaretor.R;
import com.quaretor.app.UmpApp;
import com.quaretor.modal.UserInfo;

public class BaseFragment extends Fragment {

    public UserInfo userInfo;
    public Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Taken in onCreate, so it is null before then and during field initialisation.
        mContext = getActivity();
        // A copy taken at creation that is not read again later.
        userInfo = UmpApp.getUserInfo();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Every title helper needs a view that contains the given id; if the id is missing,
     * findViewById returns null and the call throws.
     */
    public void setTitleName(View view, String name) {
        TextView titleName = (TextView) view.findViewById(R.id.title_name);
        titleName.setText(name);
    }

    public void setTitleRright(View view, String name, View.OnClickListener l) {
        TextView titleName = (TextView) view.findViewById(R.id.title_right);
        titleName.setVisibility(View.VISIBLE);
        titleName.setText(name);
        titleName.setOnClickListener(l);
    }

    public void setTitleRright1(View view, String name) {
        TextView titleName = (TextView) view.findViewById(R.id.title_right);
        titleName.setVisibility(View.VISIBLE);
        titleName.setText(name);
    }

    public void setTitleRrightGone(View view) {
        TextView titleName = (TextView) view.findViewById(R.id.title_right);
        titleName.setVisibility(View.GONE);
    }

    public void setTitleRrightVisible(View view) {
        TextView titleName = (TextView) view.findViewById(R.id.title_right);
        titleName.setVisibility(View.VISIBLE);
    }

    public void setUserIconGone(View view) {
        ImageView user_icon = (ImageView) view.findViewById(R.id.home_user_icon);
        user_icon.setVisibility(View.GONE);
    }

    public void setUserIconVisible(View view) {
        ImageView user_icon = (ImageView) view.findViewById(R.id.home_user_icon);
        user_icon.setVisibility(View.VISIBLE);
    }

    /**
     * The int parameter is a drawable resource id passed to setImageResource.
     */
    public void setUserIcon(View view, int Bitmap, View.OnClickListener l) {
        ImageView user_icon = (ImageView) view.findViewById(R.id.home_user_icon);
        user_icon.setVisibility(View.VISIBLE);
        user_icon.setImageResource(Bitmap);
        user_icon.setOnClickListener(l);
    }

    public void setRightIcon(View view, int res, View.OnClickListener l) {
        ImageView user_icon = (ImageView) view.findViewById(R.id.home_user_icon);
        user_icon.setVisibility(View.VISIBLE);
        // Clears the background before the image is set.
        user_icon.setBackground(null);
        user_icon.setImageResource(res);
        user_icon.setOnClickListener(l);
    }

    /**
     * One shared instance, so a new message replaces the one on screen instead of queuing behind
     * it.
     */
    Toast toast = null;

    public void toastLong(String message) {
        if (message != null) {
            if (toast == null) {
                toast = Toast.makeText(mContext, "", Toast.LENGTH_LONG);
            }
            // The duration is set on every call, because the shared toast may have been created by
            // the other method.
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setText(message);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public void toastShort(String message) {
        if (message != null) {
            if (toast == null) {
                toast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
            }
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(message);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
