/*
 * Holds the string keys and labels the screens share, plus static helpers that parse
 * comma-separated integers and run the feedback flow. The feedback dialog offers two paths. One
 * opens the page link in a viewer. The other builds a mailto intent with the device manufacturer,
 * model and SDK level and shows an app chooser. The not-working dialog uses the same email path
 * but appends the TV name and model the user typed.
 */
package com.lanvatro.lgtv.remotecontrol.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.lanvatro.lgtv.remotecontrol.R;

/**
 * CONNECTED_TO_DEVICE, IR_MODE and IS_SELECTED_CONTROL_TYPE are preference keys in the device
 * search screen, and IS_CONNECT_DEVICE is an intent extra key there. Changing one of these values
 * means data already saved under the old key is no longer read.
 */
public class Utils {
    public static final String HOME = "Home";
    public static final String POWER_ON = "Power";
    public static final String MENU = "Menu";
    public static final String QUERY_APP = "pub:ExampleStudio";
    public static final String AD_UNIT_ID_NATIVE_ADS = "YOUR_NATIVE_AD_UNIT_ID";
    public static final String AD_UNIT_ID_INTERSTITIAL_ADS = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String AD_UNIT_ID_OPEN_ADS = "YOUR_OPEN_AD_UNIT_ID";
    private static final String MODEL = "Model: ";
    public static String CONNECTED_TO_DEVICE = "connectedToDevice";
    public static String IS_CONNECT_DEVICE = "is connect device";
    public static String IS_SELECTED_CONTROL_TYPE = "selected control type";
    /**
     * A device's service names are lowercased before they are compared with this value, so it must
     * stay lowercase to match anything.
     */
    public static String WEBOS = "webos";
    public static String SHARED_PREFS_NAME = "LanvaTro";
    public static String LINK_PAGE_FACEBOOK = "https://page.example/profile";
    /**
     * Used as the positive button label of the pairing dialogs on the device search screen.
     */
    public static String OK = "Ok";
    public static String LINK_GOOGLE_PLAY = "https://play.google.com/store/apps/details?id=";
    public static String SET_PACKAGE = "com.android.vending";
    public static String LINK_SEARCH_GOOGLE_PLAY = "https://play.google.com/store/search?q=";
    public static String LG_BRAND_NAME = "LG";
    public static String MODEL_NAME_DEFAULT = "LGTV1";
    public static String LG_BUTTON_ENTER = "ENTER";
    public static String LG_BUTTON_INPUT = "INPUT";
    public static String LG_BUTTON_MUTE = "MUTE";
    public static String LG_BUTTON_EXIT = "EXIT";
    public static String LG_BUTTON_INFO = "INFO";
    public static String LG_BUTTON_TTX = "TTX";
    public static String LG_BUTTON_GREEN = "GREEN";
    public static String LG_BUTTON_RED = "RED";
    public static String LG_BUTTON_BLUE = "BLUE";
    public static String LG_BUTTON_YELLOW = "YELLOW";
    public static String LG_BUTTON_FAV ="FAV";
    public static String LG_BUTTON_0 = "0";
    public static String LG_BUTTON_1 = "1";
    public static String LG_BUTTON_2 = "2";
    public static String LG_BUTTON_3 = "3";
    public static String LG_BUTTON_4 = "4";
    public static String LG_BUTTON_5 = "5";
    public static String LG_BUTTON_6 = "6";
    public static String LG_BUTTON_7 = "7";
    public static String LG_BUTTON_8 = "8";
    public static String LG_BUTTON_9 = "9";
    public static String LG_BUTTON_MENU = "MENU";
    public static final String CHANNEL_UP = "Channel_Up";
    public static final String CHANNEL_DOWN = "Channel_Down";
    public static final String VOLUME_UP = "Volume_Up";
    public static final String VOLUME_DOWN = "Volume_Down";
    public static final String IR_MODE = "Ir mode";
    public static final String NUMBER_OF_USES = "Number of user use app";
    public static final String IR_SAVE_MODEL_NAME = "ir save model name";
    public static final String EMAIL = "contact@mail.example";
    /**
     * Strips all whitespace, splits on commas and parses each piece. A piece that is not an int
     * keeps 0 in its slot instead of failing the call: " 10, x ,30" becomes "10,x,30" and yields
     * [10, 0, 30], and "1,,2" yields [1, 0, 2]. split drops trailing empty pieces, so "1,2,"
     * yields [1, 2], while an empty string yields [0]. A null argument throws
     * NullPointerException.
     */
    public static int[] convertStringToArrayInt(String s) {
        String[] items = s.replaceAll("\\s", "").split(",");
        int[] results = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            try {
                results[i] = Integer.parseInt(items[i]);
            } catch (NumberFormatException nfe) {
            }
        }
        return results;
    }

    /**
     * Inflates dialog_feedback and routes each button to the email or page helper, dismissing the
     * dialog first so it is closed when the user returns. Any failure while building or showing
     * the dialog is printed and swallowed, so the caller never sees an exception.
     */
    public static void showDiaLogFeedBack(Activity context) {
        try {
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            final LayoutInflater inflater = context.getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.dialog_feedback, null);
            final AppCompatButton openEmail = dialogView.findViewById(R.id.bt_open_email);
            final AppCompatButton openFacebook = dialogView.findViewById(R.id.bt_open_facebook);
            alert.setView(dialogView);
            final AlertDialog dialog = alert.create();
            ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
            // A transparent background wrapped in a 22 pixel inset on every side replaces the
            // default dialog frame, so the layout's own shape shows with a margin around it.
            InsetDrawable inset = new InsetDrawable(back, 22);
            dialog.getWindow().setBackgroundDrawable(inset);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
            openEmail.setOnClickListener(v -> {
                dialog.dismiss();
                showFeedbackByEmail(context);
            });
            openFacebook.setOnClickListener(v -> {
                dialog.dismiss();
                showFeedbackByFaceBook(context);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * If no activity can open the page link, nothing happens.
     */
    public static void showFeedbackByFaceBook(Activity context) {
        try {
            // ACTION_VIEW lets any app that handles the page link open it. Any exception is
            // printed and swallowed, not only ActivityNotFoundException.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK_PAGE_FACEBOOK)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads manufacturer, model and SDK level from Build and sends them as the prefilled body of a
     * mail addressed to EMAIL. Only ActivityNotFoundException is caught, so other failures reach
     * the caller.
     */
    public static void showFeedbackByEmail(Activity activity) {
        try {
            String model = Build.MODEL;
            String manufacturer = Build.MANUFACTURER;
            int sdk = Build.VERSION.SDK_INT;

            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:")); // only email apps should handle this

            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{EMAIL});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.text_email_title));
            // Body layout: device label, maker, " - ", model, newline, then the SDK label, the API
            // level and a newline. For example: <device label>maker - X1, newline, <sdk label>33,
            // newline.
            emailIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.text_email_device) + manufacturer + " - " + model + "\n"
                    + activity.getString(R.string.text_email_sdk) + sdk + "\n");

            activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.text_choose_tools)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
    /**
     * Shows a report dialog where the user enters the TV name and model. Submit sends the same
     * device details as showFeedbackByEmail plus those two fields. There is no outer try here, so
     * an inflate or show failure propagates, and the context must be able to host a dialog.
     */
    public static void showDiaLogFeedBackTVNotWorking(Context context) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_not_working, null);
        final EditText edtTvName = dialogView.findViewById(R.id.et_device_name_user);
        final EditText edtModelName = dialogView.findViewById(R.id.et_model_name_user);
        LinearLayout llSubmit = dialogView.findViewById(R.id.ll_submit);
        ImageButton ibCloseAlert = dialogView.findViewById(R.id.ib_close_feedback);

        alert.setView(dialogView);
        final AlertDialog dialog = alert.create();

        // Set the background for the dialog
        ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
        InsetDrawable inset = new InsetDrawable(back, 22);
        dialog.getWindow().setBackgroundDrawable(inset);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Taps outside the dialog are ignored, so typed text is not lost by a stray touch.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ibCloseAlert.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // The fields are read after dismiss. Dismissing does not clear an EditText, so the typed
        // values are still there.
        llSubmit.setOnClickListener(view -> {
            dialog.dismiss();
            try {
                String model = Build.MODEL;
                String manufacturer = Build.MANUFACTURER;
                int sdk = Build.VERSION.SDK_INT;

                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:")); // only email apps should handle this

                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{EMAIL});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.text_email_title));
                // Adds a blank line after the SDK line, then the brand label with the typed TV
                // name and MODEL with the typed model. Empty fields leave just the labels.
                emailIntent.putExtra(Intent.EXTRA_TEXT,
                        context.getString(R.string.text_email_device) + manufacturer + " - " + model + "\n" + context.getString(R.string.text_email_sdk) + sdk + "\n" + "\n"+
                                context.getString(R.string.text_brand_name_add) + edtTvName.getText().toString() + "\n" + MODEL + edtModelName.getText().toString());

                context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.text_choose_tools)));
            } catch (ActivityNotFoundException ignored) {
            }
        });
    }

}
