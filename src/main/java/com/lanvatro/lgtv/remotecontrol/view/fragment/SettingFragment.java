/*
 * Shows a settings list whose rows each launch one action: the remote-type picker, the user guide,
 * a privacy document in a browser, a store page for this app or its publisher, a share sheet, a
 * feedback dialog or a review dialog. onCreateView inflates the layout, finds the rows, then
 * attaches listeners, in that order because the listeners dereference the row fields. The store
 * and share actions catch any exception and only log it.
 */
package com.lanvatro.lgtv.remotecontrol.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.lanvatro.lgtv.remotecontrol.R;
import com.lanvatro.lgtv.remotecontrol.utils.Utils;
import com.lanvatro.lgtv.remotecontrol.view.activity.SelectTVRemoteTypeActivity;
import com.lanvatro.lgtv.remotecontrol.view.activity.UserGuideActivity;

public class SettingFragment extends Fragment {
    private ConstraintLayout clReconnect, clFeedback, clAddApp, clPrivacy, clReviewApp, clShareApp, clUserGuide;

    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        initView(view);
        // Must follow initView, since every listener is set on a field initView fills.
        setOnClickItemSetting();
        return view;
    }

    private void setOnClickItemSetting() {
        clReconnect.setOnClickListener(v -> openSelectTVRemoteTypeActivity());
        clReviewApp.setOnClickListener(v -> showDialogAppReviews());
        clShareApp.setOnClickListener(v -> shareApp());
        clFeedback.setOnClickListener(v -> openDiaLogFeedBack());
        clPrivacy.setOnClickListener(v -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.google.com/document/d/example-privacy-policy"));
            startActivity(browserIntent);
        });
        clAddApp.setOnClickListener(v -> openListAppCHPlay());
        clUserGuide.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), UserGuideActivity.class);
            startActivity(intent);
        });
    }

    private void openSelectTVRemoteTypeActivity() {
        Intent intent = new Intent(getContext(), SelectTVRemoteTypeActivity.class);
        startActivity(intent);
    }

    /**
     * Builds a custom dialog with three buttons. The transparent background, inset by 22 on each
     * side, lets the layout draw its own shape with a margin around it. requestWindowFeature is
     * called after create and before show.
     */
    private void showDialogAppReviews() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
        View mView = getLayoutInflater().inflate(R.layout.dialog_reviews_app, null);
        AppCompatButton btCancel = mView.findViewById(R.id.bt_cancel_send_reviews_app);
        AppCompatButton btSendFeedback = mView.findViewById(R.id.bt_send_feedback);
        AppCompatButton btOpenGG = mView.findViewById(R.id.bt_open_google_play);

        mBuilder.setView(mView);
        AlertDialog mAlertDialog = mBuilder.create();
        final ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
        final InsetDrawable inset = new InsetDrawable(back, 22);
        mAlertDialog.getWindow().setBackgroundDrawable(inset);
        mAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAlertDialog.show();

        // Each of the three buttons dismisses the dialog first, so no dialog is left open behind
        // the next screen.
        btCancel.setOnClickListener(v -> mAlertDialog.dismiss());

        btSendFeedback.setOnClickListener(v -> {
            mAlertDialog.dismiss();
            Utils.showFeedbackByEmail(getActivity());
        });

        btOpenGG.setOnClickListener(v -> {
            mAlertDialog.dismiss();
            openAppInGooglePlay();
        });
    }

    private void openDiaLogFeedBack() {
        Utils.showDiaLogFeedBack(getActivity());
    }

    /**
     * setPackage limits the VIEW intent to the package named in Utils.SET_PACKAGE. If that package
     * is absent, startActivity throws ActivityNotFoundException, which the catch only logs, so the
     * tap shows nothing.
     */
    private void openAppInGooglePlay() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(Utils.LINK_GOOGLE_PLAY + "com.lanvatro.lgtv.remotecontrol"));
            intent.setPackage(Utils.SET_PACKAGE);
            startActivity(intent);
        } catch (Exception e) {
            Log.d("Error Open App", e.toString());
        }
    }

    /**
     * Same package restriction and logging as openAppInGooglePlay, but opens a search query built
     * from LINK_SEARCH_GOOGLE_PLAY and a publisher term.
     */
    private void openListAppCHPlay() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(Utils.LINK_SEARCH_GOOGLE_PLAY + "pub:LanvaTro"));
            intent.setPackage(Utils.SET_PACKAGE);
            startActivity(intent);
        } catch (Exception e) {
            Log.d("Error Open List", e.toString());
        }

    }

    /**
     * The text joins the recommendation string, the store link base and this app's package id,
     * then two newlines. createChooser makes the system show an app picker on every share.
     */
    private void shareApp() {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.text_share_app_title));
            String shareMessage = getString(R.string.text_recommend) + Utils.LINK_GOOGLE_PLAY + "com.lanvatro.lgtv.remotecontrol" + "\n\n";
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(sharingIntent, getString(R.string.text_title_share_app)));
        } catch (Exception e) {
            Log.d("Error Share App", e.toString());
        }
    }

    private void initView(View view) {
        clReconnect = view.findViewById(R.id.cl_contain_reconnect);
        clReviewApp = view.findViewById(R.id.cl_review_app);
        clShareApp = view.findViewById(R.id.cl_share_app);
        clFeedback = view.findViewById(R.id.cl_contain_feedback);
        clPrivacy = view.findViewById(R.id.cl_contain_privacy);
        clAddApp = view.findViewById(R.id.cl_contain_add_app);
        clUserGuide = view.findViewById(R.id.cl_contain_guide);
    }
}
