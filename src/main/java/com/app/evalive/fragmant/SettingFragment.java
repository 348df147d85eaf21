/*
 * Builds the settings screen from the private "mypref" preferences, which every listener here
 * reads and writes. onCreateView reads the stored theme, language, layout, vibration and
 * notification values, colors the layout, sets labels and switch states, then wires row and switch
 * listeners that write back through the shared editor field. Several listeners then restart
 * TvMainActivity so that it reads the new values. Billing runs through a BillingConnector whose
 * callbacks fill two lists. The other actions use FirebaseMessaging, Retrofit calls for feedback
 * and the push token, a rating dialog, and a WebView dialog for the privacy policy HTML.
 */
package com.app.evalive.fragmant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.app.evalive.R;
import com.app.evalive.activity.TvMainActivity;
import com.app.evalive.api.ApiInter;
import com.app.evalive.model.FeedBack;
import com.app.evalive.model.TokenModel;
import com.app.evalive.retofit.RetrofitClient;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.github.hamzaahmedkhan.spinnerdialog.SpinnerDialogFragment;
import com.github.hamzaahmedkhan.spinnerdialog.SpinnerModel;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.messaging.FirebaseMessaging;

import games.moisoni.google_iab.BillingConnector;
import games.moisoni.google_iab.BillingEventListener;
import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.PurchaseInfo;
import games.moisoni.google_iab.models.SkuInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every call that needs the host activity goes through getLifecycleActivity() from the superclass.
 */
public class SettingFragment extends LifecycleFragment {

    LinearLayout languageSelect, feedBakId, faqId, privId, tandcId, reateUs, premiumLayout;
    /**
     * Shared by all listeners; onCreateView opens it, and the token success callback reassigns the
     * editor field.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Read once when the view is created; it chooses the background colors, while the switch state
     * comes from a second read of the same key.
     */
    boolean isDark;
    Switch darkModeSwitch, vibratorSwitch, notificationSwitch, listOrglide;

    /**
     * Set only by the one-argument constructor, and it is the context used for every Toast in this
     * class.
     */
    Context context;
    TextView newNotificationTextView, gridOrList, btnPremium, languView,
            appVersionTextView, appPrice, dardModOntextView, vibratorTextview, tvStatus;
    /**
     * Holds the feedback dialog made by the most recent row click, so that its send and cancel
     * buttons can dismiss it.
     */
    AlertDialog alertDialog;
    /**
     * The order of these entries is the position index that the language dialog maps to a stored
     * code and that the label lookup in onCreateView uses.
     */
    ArrayList<SpinnerModel> arrSpinners = new ArrayList<>();
    /**
     * gglk is the key handed to BillingConnector, appSub is the subscription id, privecypo is the
     * policy HTML and appVersion is the label text, all read from preferences.
     */
    String textColor, gglk, privecypo, appSub, appVersion;
    LinearLayout mainLayoutSettingFag;
    ImageView backArrow;
    /**
     * Replaced by a new connector on each initializeBillingClient call.
     */
    private BillingConnector billingConnector;
    /**
     * Filled only by onProductsPurchased and never cleared, so index 0 is always the oldest
     * recorded purchase.
     */
    private final List<PurchaseInfo> purchasedInfoList = new ArrayList<>();

    /**
     * Appended to by onProductsFetched across every connector this fragment creates.
     */
    private final List<SkuInfo> fetchedSkuInfoList = new ArrayList<>();
    RelativeLayout toolbar;

    public SettingFragment(Context context) {
        this.context = context;
    }

    /**
     * A public no-argument constructor lets the framework recreate the fragment, but in that case
     * context stays null.
     */
    public SettingFragment() {

    }

    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the keys are missing, dark defaults to true, and fixed fallback strings stand in
        // for the billing and policy values.
        sharedPreferences = getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        isDark = sharedPreferences.getBoolean("dark", true);

        gglk = sharedPreferences.getString("googlePlayLinceKey", "fdjgs");
        appSub = sharedPreferences.getString("app_subscription_key", "fdjgs");
        privecypo = sharedPreferences.getString("privacy_policy", "fdjgs");
        appVersion = sharedPreferences.getString("app_version", "1.0");

        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        // The same preferences are fetched again here, and the editor made from them is the one
        // every listener below uses.
        sharedPreferences = getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        languageSelect = view.findViewById(R.id.languageSelect);
        languView = view.findViewById(R.id.languView);
        darkModeSwitch = view.findViewById(R.id.dark_mode_switch);
        vibratorSwitch = view.findViewById(R.id.vibrator_switch);
        notificationSwitch = view.findViewById(R.id.notification_switch);
        listOrglide = view.findViewById(R.id.listOrglide);
        feedBakId = view.findViewById(R.id.feedBakId);
        faqId = view.findViewById(R.id.faq_id);
        privId = view.findViewById(R.id.priv_id);
        tandcId = view.findViewById(R.id.tandc_id);
        reateUs = view.findViewById(R.id.reate_us);
        newNotificationTextView = view.findViewById(R.id.newNotificationTextView);
        mainLayoutSettingFag = view.findViewById(R.id.main_layout_setting_fag);
        dardModOntextView = view.findViewById(R.id.dardModOntextView);
        gridOrList = view.findViewById(R.id.gridOrList);
        vibratorTextview = view.findViewById(R.id.vibratorTextview);
        backArrow = view.findViewById(R.id.backArrow);
        appVersionTextView = view.findViewById(R.id.appVersionTextView);
        appPrice = view.findViewById(R.id.app_price);
        premiumLayout = view.findViewById(R.id.premiumLayout);
        btnPremium = view.findViewById(R.id.btn_premium);
        tvStatus = view.findViewById(R.id.tv_status);
        toolbar = view.findViewById(R.id.toolbar);

        appVersionTextView.setText(appVersion);


        // The stored theme flag picks the background colors of the premium row, the main layout
        // and the toolbar.
        if (isDark) {
            premiumLayout.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.maincolor_tab));
            mainLayoutSettingFag.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.black));
            toolbar.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.black));
            textColor = "#FFFFFF";
        } else {
            premiumLayout.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.gary));
            mainLayoutSettingFag.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.white));
            toolbar.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.white));
            textColor = "#FF000000";

        }

        // Connecting is asynchronous, so product and purchase callbacks arrive after this method
        // has moved on.
        initializeBillingClient();

        // The price is shown only if a product is already in the list at this point, because later
        // onProductsFetched callbacks do not touch the label.
        if (!fetchedSkuInfoList.isEmpty()) {
            appPrice.setText(fetchedSkuInfoList.get(0).getPrice() + "");
        }

        // The purchase time of the first recorded purchase is compared with the current time; if
        // it is later, the premium button is hidden and "purchased" is stored as true.
        if (!purchasedInfoList.isEmpty()) {
            long currentTimeMillis = System.currentTimeMillis();
            long subscriptionExpirationTimeMillis = purchasedInfoList.get(0).getPurchaseTime();

            if (subscriptionExpirationTimeMillis > currentTimeMillis) {
                btnPremium.setVisibility(View.GONE);
                SharedPreferences sharedPreferences = getLifecycleActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("purchased", true);
                editor.apply();
            }
        }

        String lang = sharedPreferences.getString("lang", "English");

        arrSpinners.add(new SpinnerModel("English"));
        arrSpinners.add(new SpinnerModel("Arabic"));
        arrSpinners.add(new SpinnerModel("বাংলা"));
        arrSpinners.add(new SpinnerModel("Spanish"));
        arrSpinners.add(new SpinnerModel("Hindi"));
        // "lang" holds the code the language dialog stores; the label shows that language's name.
        int langIndex = Arrays.asList("en", "ar", "bn", "es", "hi").indexOf(lang);
        // For example, a stored "bn" gives index 2, which shows "বাংলা". The default "English" is
        // not a code, so indexOf returns -1 and the stored text is shown as it is.
        languView.setText(langIndex < 0 ? lang : arrSpinners.get(langIndex).getText());


        // Uses the same key and default as isDark; this value drives the label and the switch's
        // initial checked state.
        boolean isSwitchOn = sharedPreferences.getBoolean("dark", true);
        boolean vibrator = sharedPreferences.getBoolean("vibrator", true);
        boolean notification = sharedPreferences.getBoolean("notification", true);
        // The layout column count defaults to 3.
        int spanCout = sharedPreferences.getInt("spanCout", 3);

        Log.d("dsklfjsldk", "onCreateView: " + notification);
        if (notification) {
            newNotificationTextView.setText(R.string.notiOn);
        } else {
            newNotificationTextView.setText(R.string.notiOf);
        }
        if (vibrator) {
            vibratorTextview.setText(R.string.notiOn);
        } else {
            vibratorTextview.setText(R.string.notiOf);
        }

        if (isSwitchOn) {
            dardModOntextView.setText(R.string.darkModeOn);
        } else {
            dardModOntextView.setText(R.string.darkModeOff);
        }

        // Only exactly 1 shows the list label, and only exactly 3 checks the switch, so a stored 2
        // would show the grid label with the switch unchecked.
        if (spanCout == 1) {
            gridOrList.setText(R.string.list);
        } else {
            gridOrList.setText(R.string.grid);
        }

        if (spanCout == 3) {
            listOrglide.setChecked(true);
        } else {
            listOrglide.setChecked(false);
        }

        // By the time the click listener runs, the click has already toggled the switch. The new
        // state is saved as 3 columns or 1, then TvMainActivity is started without finishing the
        // host activity, unlike the other restarting handlers.
        listOrglide.setOnClickListener(view1 -> {

            if (listOrglide.isChecked()) {
                listOrglide.setChecked(true);
                editor.putInt("spanCout", 3);
                editor.apply();
                startActivity(new Intent(getContext(), TvMainActivity.class));

            } else {
                listOrglide.setChecked(false);
                editor.putInt("spanCout", 1);
                editor.apply();
                startActivity(new Intent(getContext(), TvMainActivity.class));

            }
        });

        // The purchase flow is started and a fresh connector is built, then the list is checked at
        // once. The check therefore sees only purchases whose callbacks have already run, and it
        // shows "Some Error" when there are none or when the time comparison fails.
        btnPremium.setOnClickListener(view1 -> {
            billingConnector.subscribe(getLifecycleActivity(), appSub);
            initializeBillingClient();
            if (!purchasedInfoList.isEmpty()) {
                long currentTimeMillis = System.currentTimeMillis();
                long subscriptionExpirationTimeMillis = purchasedInfoList.get(0).getPurchaseTime();

                if (subscriptionExpirationTimeMillis > currentTimeMillis) {
                    btnPremium.setVisibility(View.GONE);
                    SharedPreferences sharedPreferences = getLifecycleActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("purchased", true);
                    editor.apply();
                } else {
                    Toast.makeText(context, "Some Error", Toast.LENGTH_SHORT).show();

                }
            } else {
                Toast.makeText(context, "Some Error", Toast.LENGTH_SHORT).show();

            }
        });


        // The selected position maps to a code: 0 gives "en", 1 "ar", 2 "bn", 3 "es", 4 "hi". A
        // position outside 0–4 stores nothing, yet still restarts the activity.
        languageSelect.setOnClickListener(view1 -> SpinnerDialogFragment.Companion.newInstance("Language", arrSpinners, (spinnerModel, position) -> {
                    if (position == 0) {
                        editor.putString("lang", "en");
                        editor.apply();
                        languView.setText("English");
                    } else if (position == 1) {
                        editor.putString("lang", "ar");
                        editor.apply();
                        languView.setText("Arabic");

                    } else if (position == 2) {
                        editor.putString("lang", "bn");
                        editor.apply();
                        languView.setText("বাংলা");

                    } else if (position == 3) {
                        editor.putString("lang", "es");
                        editor.apply();
                        languView.setText("Spanish");

                    } else if (position == 4) {
                        editor.putString("lang", "hi");
                        editor.apply();
                        languView.setText("Hindi");

                    }
                    // apply() updates the in-memory preferences at once, so the new TvMainActivity
                    // reads the chosen code even before the write reaches disk.
                    startActivity(new Intent(getContext(), TvMainActivity.class));
                    getLifecycleActivity().finish();
                },
                0).show(getLifecycleActivity().getSupportFragmentManager(), "spinnerDialog"));

        // Both branches store the flag and label and then restart TvMainActivity, but they start
        // the new activity and finish the host in opposite orders.
        darkModeSwitch.setOnClickListener(view1 -> {
            if (darkModeSwitch.isChecked()) {
                dardModOntextView.setText(R.string.darkModeOn);
                darkModeSwitch.setChecked(true);
                editor.putBoolean("dark", true);
                editor.apply();
                startActivity(new Intent(getContext(), TvMainActivity.class));
                getLifecycleActivity().finish();
            } else {
                dardModOntextView.setText(R.string.darkModeOff);
                darkModeSwitch.setChecked(false);
                editor.putBoolean("dark", false);
                editor.apply();
                getLifecycleActivity().finish();
                startActivity(new Intent(getContext(), TvMainActivity.class));

            }
        });
        // The vibration flag is stored with no restart; other screens read the "vibrator" key.
        vibratorSwitch.setOnClickListener(view1 -> {
            if (vibratorSwitch.isChecked()) {
                vibratorTextview.setText(R.string.notiOn);
                vibratorSwitch.setChecked(true);
                editor.putBoolean("vibrator", true);
                editor.apply();
            } else {
                vibratorTextview.setText(R.string.notiOf);
                vibratorSwitch.setChecked(false);
                editor.putBoolean("vibrator", false);
                editor.apply();

            }
        });
        // The branch is chosen from the stored flag rather than the switch's checked state. When
        // the flag is false the token is fetched and registered; otherwise the token is deleted.
        notificationSwitch.setOnClickListener(view1 -> {
            boolean notificationOn = sharedPreferences.getBoolean("notification", true);

            if (!notificationOn) {
                FirebaseMessaging.getInstance().getToken()
                        .addOnSuccessListener(new OnSuccessListener<String>() {
                            @Override
                            public void onSuccess(String token) {
                                // Replaces the shared editor field with a fresh editor on the same
                                // preferences, so the listeners use this one from now on.
                                editor = sharedPreferences.edit();
                                // The token is posted only when it differs from the stored one;
                                // with nothing stored, the fallback string never matches a real
                                // token, so the first token is always sent.
                                String newToken = sharedPreferences.getString("newToken", "defaultToken");
                                if (newToken.equals(token)) {

                                } else {
                                    editor.putString("newToken", token);
                                    editor.apply();
                                    // Sends the token with the device label from getDeviceName();
                                    // the response or failure is only logged.
                                    Call<TokenModel> tokenModelCall = RetrofitClient.getRetrofit().create(ApiInter.class)
                                            .postToken(new TokenModel(token, getDeviceName()));

                                    tokenModelCall.enqueue(new Callback<TokenModel>() {
                                        @Override
                                        public void onResponse(Call<TokenModel> call, Response<TokenModel> response) {
                                            Log.d("dfsfsd", "onResponse: " + response.isSuccessful());
                                        }

                                        @Override
                                        public void onFailure(Call<TokenModel> call, Throwable t) {

                                            Log.d("jxfvjk", "onFailure: " + t.getMessage());
                                        }
                                    });
                                }

                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            // A failed or cancelled token request is ignored, so the stored flag
                            // stays on even if no token was registered.
                            @Override
                            public void onFailure(@NonNull Exception e) {

                            }
                        })
                        .addOnCanceledListener(new OnCanceledListener() {
                            @Override
                            public void onCanceled() {

                            }
                        })
                        .addOnCompleteListener(new OnCompleteListener<String>() {
                            @Override
                            public void onComplete(@NonNull Task<String> task) {
                                Log.v("kdjlkfj", "Token request complete: " + task.isSuccessful());
                            }
                        });
                // Turn on notifications: the token is registered with the panel
                notificationSwitch.setChecked(true);
                // The flag and label update right after the request is started, without waiting
                // for the token task to finish.
                editor.putBoolean("notification", true);
                editor.apply();
                newNotificationTextView.setText(R.string.notiOn);
            } else {
                // The delete result is not checked; the flag turns off whether or not the deletion
                // succeeds.
                FirebaseMessaging.getInstance().deleteToken().addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {

                    }
                });
                // Turn off notifications: the token is deleted
                notificationSwitch.setChecked(false);
                editor.putBoolean("notification", false);
                editor.apply();
                newNotificationTextView.setText(R.string.notiOf);
            }
        });

        // setChecked does not fire an OnClickListener, so these initial states trigger no writes
        // or restarts.
        darkModeSwitch.setChecked(isSwitchOn);
        vibratorSwitch.setChecked(vibrator);
        notificationSwitch.setChecked(notification);

        // Builds a new dialog on every click and stores it in alertDialog for the button handlers.
        feedBakId.setOnClickListener(view1 -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

            ViewGroup viewGroup = view.findViewById(android.R.id.content);

            View dialogView = LayoutInflater.from(view1.getContext()).inflate(R.layout.feed_back_layout, viewGroup, false);

            TextInputEditText email = dialogView.findViewById(R.id.email);

            email.setVisibility(View.VISIBLE);
            TextInputEditText detailsIpnutId = dialogView.findViewById(R.id.detailsFeedBack);
            detailsIpnutId.setHint("FeedBack Us");
            MaterialButton sendFeedBack = dialogView.findViewById(R.id.sendFeedBack);
            MaterialButton cancelFeedBack = dialogView.findViewById(R.id.cancelFeedBack);

            sendFeedBack.setOnClickListener(view1Click -> {
                String emailaddress = email.getText().toString();
                String deatilsFeedBack = detailsIpnutId.getText().toString();

                // An empty field gets focus and the dialog stays open. Only a truly empty string
                // is rejected, so input made only of spaces passes.
                if (emailaddress.isEmpty()) {
                    email.setFocusableInTouchMode(true);
                    email.requestFocus();
                    return;
                }
                if (deatilsFeedBack.isEmpty()) {
                    detailsIpnutId.setFocusableInTouchMode(true);
                    detailsIpnutId.requestFocus();
                    return;
                }

                // The request is sent asynchronously and the dialog closes at once; the thank-you
                // Toast inside sendFeedBack appears whatever the server replies.
                sendFeedBack(emailaddress, deatilsFeedBack);
                alertDialog.dismiss();
            });

            cancelFeedBack.setOnClickListener(view1Click -> {

                alertDialog.dismiss();

            });
            builder.setView(dialogView);
            alertDialog = builder.create();
            alertDialog.show();
        });

        // Opens a fixed web address in whichever app handles ACTION_VIEW.
        faqId.setOnClickListener(view1 -> {

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example")));
        });

        privId.setOnClickListener(view1 -> {
            // Shows the policy HTML read from preferences, or the fallback string if none was
            // stored.
            showDialog(getLifecycleActivity(), privecypo);
        });
        tandcId.setOnClickListener(view1 -> {

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example")));
        });
        reateUs.setOnClickListener(view1 -> {

            ratingDialog(getContext());
        });
        // Returns to TvMainActivity by starting it and finishing the current host.
        backArrow.setOnClickListener(view1 -> {
            startActivity(new Intent(getContext(), TvMainActivity.class));
            getLifecycleActivity().finish();
        });
        return view;
    }

    /**
     * For example, manufacturer "maker" with model "maker Z1" gives "Maker Z1", while model "Z1"
     * gives "Maker Z1" through the else branch. The prefix check is case-sensitive, so
     * manufacturer "Maker" with model "maker Z1" gives "Maker maker Z1".
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Returns "" for null or empty input, and otherwise upper-cases only the first character, so
     * "abc" becomes "Abc" and "ABC" is unchanged.
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Of the library callbacks, only the threshold-cleared one (threshold 3) does anything; form
     * submission, rating changes and threshold failure are ignored. The color arguments are
     * resource ids.
     */
    public void ratingDialog(Context context) {

        new RatingDialog.Builder(context)
                .threshold(3)
                .title("How was your experience with us?")
                .titleTextColor(R.color.black)
                .positiveButtonText("Not Now")
                .negativeButtonText("Never")
                .positiveButtonTextColor(R.color.paypalColor)
                .negativeButtonTextColor(R.color.paypalColor)
                .formTitle("Submit Feedback")
                .formHint("Tell us where we can improve")
                .formSubmitText("Submit")
                .formCancelText("Cancel")
                .ratingBarColor(R.color.paypalColor)
                .playstoreUrl("YOUR_URL")
                .onRatingBarFormSumbit(feedback -> {

                })
                .onRatingChanged((rating, thresholdCleared) -> {

                })
                .onThresholdCleared((dialog, rating, thresholdCleared) -> {
                    String packageName = context.getPackageName();
                    // Tries the store app's market: scheme first, and falls back to the web store
                    // page when no activity can handle it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                    }
                    // The dialog is dismissed only after one of the two store intents has been
                    // started.
                    dialog.dismiss();
                })
                .onThresholdFailed((dialog, rating, thresholdCleared) -> {

                })
                .build()
                .show();
    }

    /**
     * Builds a FeedBack from the device label, the Android version string, the details and the
     * email, in that order of arguments, then sends it asynchronously. The call's outcome is only
     * logged.
     */
    public void sendFeedBack(String email, String detais) {
        String androidVersion = getAndroidVersion();
        String deviceName = getDeviceName();
        Call<FeedBack> feedBackCall = RetrofitClient.getRetrofit().create(ApiInter.class)
                .postFeedBack(new FeedBack(deviceName, androidVersion, detais, email));
        feedBackCall.enqueue(new Callback<FeedBack>() {
            @Override
            public void onResponse(Call<FeedBack> call, Response<FeedBack> response) {
                Log.d("dfsfsdadsfgsg", "onResponse: " + response.isSuccessful());
            }

            @Override
            public void onFailure(Call<FeedBack> call, Throwable t) {
                Log.d("dfsfsdadsfgsg", "onFailure: " + t.getMessage());
            }
        });
        // Shown immediately after enqueueing, before any response arrives, using the context
        // field.
        Toast.makeText(context, "Thanks for FeedBack", Toast.LENGTH_SHORT).show();

    }

    /**
     * For example, SDK level 33 with release "13" gives "Android SDK: 33 (13)".
     */
    public String getAndroidVersion() {
        String release = Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;
        return "Android SDK: " + sdkVersion + " (" + release + ")";
    }

    /**
     * Creates and connects a new BillingConnector for the single subscription id appSub, with gglk
     * as its key, and turns on automatic acknowledging, consuming and logging. The listener is
     * attached after connect() returns, and its callbacks append to the shared lists.
     */
    private void initializeBillingClient() {
        List<String> subscriptionIds = new ArrayList<>();
        subscriptionIds.add(appSub);

        billingConnector = new BillingConnector(getLifecycleActivity(), gglk)
                .setSubscriptionIds(subscriptionIds)
                .autoAcknowledge()
                .autoConsume()
                .enableLogging()
                .connect();

        billingConnector.setBillingEventListener(new BillingEventListener() {
            @Override
            public void onProductsFetched(@NonNull List<SkuInfo> skuInfoList) {
                // Products are appended rather than replacing the list, so entries gather across
                // every connector built here.
                for (SkuInfo skuInfo : skuInfoList) {
                    fetchedSkuInfoList.add(skuInfo);
                }
            }

            // Purchases that already exist are not recorded, so purchasedInfoList holds only
            // purchases reported through onProductsPurchased.
            @Override
            public void onPurchasedProductsFetched(@NonNull List<PurchaseInfo> purchaseInfoList) {
            }

            @Override
            public void onProductsPurchased(@NonNull List<PurchaseInfo> purchasedProductsList) {

                for (PurchaseInfo purchaseInfo : purchasedProductsList) {
                    purchasedInfoList.add(purchaseInfo);

                }
            }

            @Override
            public void onPurchaseAcknowledged(@NonNull PurchaseInfo purchase) {
            }

            @Override
            public void onPurchaseConsumed(@NonNull PurchaseInfo purchase) {


            }

            // Billing errors are ignored, so a failed subscription leaves both lists unchanged.
            @Override
            public void onBillingError(@NonNull BillingConnector billingConnector, @NonNull BillingResponse response) {

            }
        });
    }


    /**
     * Shows policyHtml in a WebView inside a dialog with no title bar; the font size comes from an
     * integer resource, and zoom with on-screen controls is enabled.
     */
    public void showDialog(Activity activity, String policyHtml) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.privecy_policy_dialog);

        Log.d("dlkhwdlf", "showDialog: " + policyHtml);

        WebView webView = dialog.findViewById(R.id.streamItFullViewActivity);
        webView.setFocusableInTouchMode(true);
        webView.setFocusable(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultFontSize(getResources().getInteger(R.integer.font_size));
        webSettings.setSupportZoom(true);
        // With a null base URL, WebView uses about:blank as the base, so relative links and
        // resources in the HTML do not resolve against any site.
        webView.loadDataWithBaseURL(null, policyHtml, "text/html; charset=UTF-8", "utf-8", null);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);

        Button btn_dialog = dialog.findViewById(R.id.btn_dialog);
        // The close button is the only dismiss action this code sets up.
        btn_dialog.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

}
