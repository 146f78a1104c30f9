/*
 * Static helpers that share no state except one private SharedPreferences file, which the
 * preference, theme, toolbar and country calls read. Theme colours stored there are parsed on each
 * call and fall back to the app's colour resources. The custom dialogs follow one path: canShow
 * drops a missing or finishing activity, newDialog builds a titleless dialog around an inflated
 * binding, and each button dismisses before it calls back. getAllCountry and updateToken reach the
 * backend and the realtime database; the rest are local conversions of dates, codes, files,
 * permissions and connectivity.
 */
package com.velrirel.wl11270.constants;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.facebook.login.widget.LoginButton;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.velrirel.wl11270.R;
import com.velrirel.wl11270.api.ApiClient;
import com.velrirel.wl11270.api.ApiInterface;
import com.velrirel.wl11270.databinding.ActivityFbDialogLayoutBinding;
import com.velrirel.wl11270.databinding.CaptureImageDialougeBinding;
import com.velrirel.wl11270.databinding.ConfirmDialougeBinding;
import com.velrirel.wl11270.databinding.DialogOkLayoutBinding;
import com.velrirel.wl11270.databinding.ToolbarWithoutMenuBinding;
import com.velrirel.wl11270.models.chatModels.Token;
import com.velrirel.wl11270.response.Common;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * App-wide static helpers: preferences, theme, dialogs, connectivity, dates, files and codes.
 */
public class CommonMethod {
    private static final String TAG = "CommonMethod";
    /**
     * Every preference in this class lives in this one file; renaming it makes all stored values,
     * tokens included, read as null.
     */
    private static final String PREFS_NAME = "WL11270Prefs";
    /**
     * Shared by localFormatDate and currentDateInUTC, so what is sent and what is parsed follow
     * one pattern.
     */
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public interface OkButtonClicklistner {
        void OkButtonClick();
    }

    /**
     * showYesNoButtonDialog treats the pair as yes and no; showImageCaptureDialog reuses it with
     * another meaning.
     */
    public interface OkButtonWithCancelDialogClicklistner {
        void OkButtonClick();

        void CancelButtonClick();
    }

    /**
     * Hands over the LoginButton from the closed dialog so the caller can start the login itself.
     */
    public interface fbButtonClicklistner {
        void FbButtonClick(LoginButton loginButton);
    }

    /**
     * Exactly one of the two runs per request, on the main thread through ApiClient's callback
     * executor.
     */
    public interface onGetAllCountryResponse {
        void OnAllCountryResponse(Common response);

        void OnAllCountryFailure(Throwable t);
    }

    // Preferences: one private file; a missing key reads as null.
    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getSharedPreferences(Context ctx, String key) {
        return prefs(ctx).getString(key, null);
    }

    public static void saveSharedPreferences(Context ctx, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // already sees the value.
        prefs(ctx).edit().putString(key, value).apply();
    }

    // Theme gradient from firstThemeColor/secondThemeColor/ThemeColorDirection, a new drawable per call.
    public static GradientDrawable getThemeColorGradient(Context ctx) {
        // A missing or unparseable value falls back to the colour resource, so the gradient always
        // has two colours.
        int first = parseColor(getSharedPreferences(ctx, "firstThemeColor"), ContextCompat.getColor(ctx, R.color.colorPrimary));
        int second = parseColor(getSharedPreferences(ctx, "secondThemeColor"), ContextCompat.getColor(ctx, R.color.colorPrimaryDark));
        // Colours run from first to second along the orientation; with direction "2", first sits
        // at the left edge and second at the right.
        return new GradientDrawable(gradientOrientation(getSharedPreferences(ctx, "ThemeColorDirection")), new int[]{first, second});
    }

    // A gradient direction as the backend sends it: 2, 3 or 4, otherwise top to bottom.
    public static GradientDrawable.Orientation gradientOrientation(String direction) {
        // A null direction becomes "" because switching on a null String throws
        // NullPointerException; "" then takes the default branch.
        switch (direction == null ? "" : direction) {
            case "2":
                return GradientDrawable.Orientation.LEFT_RIGHT;
            case "3":
                return GradientDrawable.Orientation.TL_BR;
            case "4":
                return GradientDrawable.Orientation.BL_TR;
            default:
                return GradientDrawable.Orientation.TOP_BOTTOM;
        }
    }

    /**
     * Any RuntimeException from Color.parseColor means fallback. Null, "" and "FF0000" without '#'
     * all fail, while "#FF0000" and "#80FF0000" parse to opaque and half-transparent red.
     */
    public static int parseColor(String color, int fallback) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    // Same rule as BaseActivity.getConnectionType: wifi, mobile or VPN counts as online.
    public static boolean isConnectedToInternet(Context ctx) {
        if (ctx == null) return false;
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetwork exists from API 23; older versions read the NetworkInfo type instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
            // Only the transport is checked, not whether the network reaches the internet.
            // Ethernet or Bluetooth alone count as offline, and a null capability set gives false.
            return nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && (info.getType() == ConnectivityManager.TYPE_WIFI
                || info.getType() == ConnectivityManager.TYPE_MOBILE
                || info.getType() == ConnectivityManager.TYPE_VPN);
    }

    public static void showAlertForInternet(final Activity act) {
        if (!canShow(act)) return;
        // Not cancelable, so the dialog closes only through the button; the Settings screen
        // returns to this activity's onActivityResult with request code 2.
        new AlertDialog.Builder(act)
                .setTitle("No Internet Connection")
                .setMessage("Please make sure that you are connected to the internet")
                .setIcon(R.drawable.fail)
                .setCancelable(false)
                .setPositiveButton("Go to Settings", (dialog, which) -> {
                    dialog.dismiss();
                    act.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 2);
                })
                .show();
    }

    // Dialogs are skipped for a missing or finishing activity.
    private static boolean canShow(Context ctx) {
        // A context that is not an Activity always passes, since only an activity can be
        // finishing.
        return ctx != null && !(ctx instanceof Activity && ((Activity) ctx).isFinishing());
    }

    private static Dialog newDialog(Context ctx, View content, boolean cancelable) {
        Dialog dialog = new Dialog(ctx);
        // requestWindowFeature has to precede setContentView, which throws otherwise.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * With cancelable true, the back key closes the dialog without calling the listener.
     */
    private static void showOk(String title, Context ctx, String message, boolean cancelable, OkButtonClicklistner listener) {
        if (!canShow(ctx)) return;
        DialogOkLayoutBinding binding = DialogOkLayoutBinding.inflate(LayoutInflater.from(ctx));
        Dialog dialog = newDialog(ctx, binding.getRoot(), cancelable);
        if (title == null) binding.titleTv.setVisibility(View.GONE);
        else binding.titleTv.setText(title);
        binding.messageTv.setText(message);
        binding.okBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.OkButtonClick();
        });
        dialog.show();
    }

    public static void showDialog(String message, Context ctx) {
        showOk(null, ctx, message, true, null);
    }

    public static void showDialogWithTitle(String title, Context ctx, String message) {
        showOk(title, ctx, message, true, null);
    }

    /**
     * Not cancelable: back is ignored, and OK is the one way to close the dialog, which then runs
     * the listener.
     */
    public static void showOkButtonDialog(String message, String title, Activity act, OkButtonClicklistner listener) {
        showOk(title, act, message, false, listener);
    }

    public static void showValidationDialog(String message, String title, Activity act, OkButtonClicklistner listener) {
        showOk(title, act, message, false, listener);
    }

    /**
     * Never cancelable. onYes must be set, while onNo may be null, in which case No only
     * dismisses.
     */
    private static void showYesNo(String message, String title, Activity act, Runnable onYes, Runnable onNo) {
        if (!canShow(act)) return;
        ConfirmDialougeBinding binding = ConfirmDialougeBinding.inflate(LayoutInflater.from(act));
        Dialog dialog = newDialog(act, binding.getRoot(), false);
        binding.titleTv.setText(title);
        binding.messageTv.setText(message);
        binding.yesBtn.setOnClickListener(v -> {
            dialog.dismiss();
            onYes.run();
        });
        binding.noBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (onNo != null) onNo.run();
        });
        dialog.show();
    }

    public static void showYesNoButtonDialog(String message, String title, Activity act, OkButtonWithCancelDialogClicklistner listener) {
        // A bound method reference on a null listener throws here, before any dialog is shown.
        showYesNo(message, title, act, listener::OkButtonClick, listener::CancelButtonClick);
    }

    public static void showConfirmationDialog(String message, String title, Activity act, OkButtonClicklistner listener) {
        // No has no handler here, so it just closes the dialog.
        showYesNo(message, title, act, listener::OkButtonClick, null);
    }

    // OkButtonClick = gallery, CancelButtonClick = camera; tvCancel only closes.
    public static void showImageCaptureDialog(Activity act, OkButtonWithCancelDialogClicklistner listener) {
        if (!canShow(act)) return;
        CaptureImageDialougeBinding binding = CaptureImageDialougeBinding.inflate(LayoutInflater.from(act));
        // Cancelable: back closes it without calling either listener method.
        Dialog dialog = newDialog(act, binding.getRoot(), true);
        binding.tvGallery.setOnClickListener(v -> {
            dialog.dismiss();
            listener.OkButtonClick();
        });
        binding.tvCamera.setOnClickListener(v -> {
            dialog.dismiss();
            listener.CancelButtonClick();
        });
        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    // The tap is taken from the touch events, so LoginButton's own login does not start besides the caller's.
    public static void facebookLoginDialog(Activity act, fbButtonClicklistner listener) {
        if (!canShow(act)) return;
        ActivityFbDialogLayoutBinding binding = ActivityFbDialogLayoutBinding.inflate(LayoutInflater.from(act));
        Dialog dialog = newDialog(act, binding.getRoot(), true);
        // Every event is consumed, and the callback runs on ACTION_UP alone, even when the finger
        // lifts outside the button; a cancelled gesture runs nothing.
        binding.loginButton.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                dialog.dismiss();
                listener.FbButtonClick(binding.loginButton);
            }
            return true;
        });
        dialog.show();
    }

    public static void setToolbar(ToolbarWithoutMenuBinding binding, String title, Activity act) {
        binding.tvTitle.setText(title);
        binding.getRoot().setBackground(getThemeColorGradient(act));
        String fontColor = getSharedPreferences(act, "fontColor");
        // A missing or bad fontColor keeps the title colour the layout set.
        binding.tvTitle.setTextColor(parseColor(fontColor, binding.tvTitle.getCurrentTextColor()));
    }

    public static void updateAppFromPlayStore(Activity act) {
        String appPackageName = act.getPackageName();
        try {
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    // Chat uses the default app, the one FirebaseAuth.getInstance() signs in with.
    public static FirebaseApp getFirebaseChatApp(Context ctx) {
        // getApps is empty until some app has been initialised; after that, the existing default
        // is reused instead of being initialised twice.
        return FirebaseApp.getApps(ctx).isEmpty() ? FirebaseApp.initializeApp(ctx) : FirebaseApp.getInstance();
    }

    public static void updateToken(Context ctx, String token) {
        FirebaseApp app = getFirebaseChatApp(ctx);
        FirebaseUser user = FirebaseAuth.getInstance(app).getCurrentUser();
        // Without a signed-in user there is no uid to file the token under, so it is dropped.
        if (user == null) return;
        // setValue replaces whatever Tokens/<uid> held, so each user keeps one token, the latest.
        FirebaseDatabase.getInstance(app).getReference("Tokens").child(user.getUid()).setValue(new Token(token));
    }

    public static String getDeviceDefaultLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String countryCode(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // The network country comes first, then the SIM's, then the locale's; e.g. network "" and
        // SIM "in" give "IN", and all three empty give "".
        String code = tm == null ? null : tm.getNetworkCountryIso();
        if ((code == null || code.isEmpty()) && tm != null) code = tm.getSimCountryIso();
        if (code == null || code.isEmpty()) code = Locale.getDefault().getCountry();
        return code == null ? "" : code.toUpperCase(Locale.ENGLISH);
    }

    public static void getAllCountry(Activity act, final onGetAllCountryResponse callback) {
        // The token is read from preferences at call time, so before login it is null and Retrofit
        // leaves the field out.
        ApiClient.getClient().create(ApiInterface.class)
                .getAllCountry(getSharedPreferences(act, "access_token"), "YOUR_API_KEY")
                .enqueue(new Callback<Common>() {
                    @Override
                    public void onResponse(Call<Common> call, Response<Common> response) {
                        // An HTTP error status also lands here, not in onFailure, with a null
                        // body, so the listener must allow null.
                        callback.OnAllCountryResponse(response.body());
                    }

                    @Override
                    public void onFailure(Call<Common> call, Throwable t) {
                        // Reached on network errors or when Gson cannot read the reply.
                        Log.e(TAG, "getAllCountry: " + t);
                        callback.OnAllCountryFailure(t);
                    }
                });
    }

    // An empty or invalid pattern (no country chosen yet) accepts any number.
    public static boolean mobileNumberValidator(String number, String regex) {
        try {
            // matches needs the whole number to fit: with [0-9]{10}, "0123456789" passes and
            // "012345678" fails.
            return regex == null || regex.isEmpty() || number.matches(regex);
        } catch (RuntimeException e) {
            return true;
        }
    }

    public static boolean emailValidator(String email) {
        // Null is rejected before matching, since creating a Matcher on null throws.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    // type 1 = QR code, otherwise a CODE_128 barcode; null for empty text or on any error.
    public static Bitmap createCode(String text, int type, int width, int height) {
        if (text == null || text.isEmpty()) return null;
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(text,
                    type == 1 ? BarcodeFormat.QR_CODE : BarcodeFormat.CODE_128, width, height);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            // Row-major with stride w, the layout setPixels expects; in a 200-wide matrix, x 3 and
            // y 1 land at index 203.
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (Exception e) {
            Log.e(TAG, "createCode: " + e);
            return null;
        }
    }

    public static int convertDpToPixel(int dp, Context ctx) {
        // Rounded to the nearest pixel, e.g. 16 dp at density 2.75 gives 44 px, and 10 dp at 1.5
        // gives 15.
        return Math.round(dp * ctx.getResources().getDisplayMetrics().density);
    }

    public static void copyToClipboard(String text, Context ctx) {
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("code", text));
        // A Toast needs a Looper thread, so call this from the UI thread.
        Toast.makeText(ctx, "Copied to clipboard", Toast.LENGTH_SHORT).show();
    }

    // Server dates are "yyyy-MM-dd HH:mm:ss" in UTC.
    public static Date localFormatDate(String date) {
        try {
            // A new formatter is built per call, since SimpleDateFormat holds mutable parse state
            // that concurrent callers would otherwise share.
            SimpleDateFormat format = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            // parse(String) reads from the start and ignores trailing text; null or a mismatch
            // throws and yields null below.
            return format.parse(date);
        } catch (Exception e) {
            Log.e(TAG, "localFormatDate: " + e);
            return null;
        }
    }

    public static String convertDateFormat(String inFormat, String outFormat, String date) {
        try {
            // Both formats use the device time zone, so the clock time is reshaped, not shifted; a
            // date or pattern that fails comes back as the input unchanged.
            Date parsed = new SimpleDateFormat(inFormat, Locale.ENGLISH).parse(date);
            return new SimpleDateFormat(outFormat, Locale.ENGLISH).format(parsed);
        } catch (Exception e) {
            Log.e(TAG, "convertDateFormat: " + e);
            return date;
        }
    }

    public static String getFormattedDateFromTimestamp(long millis) {
        // hh with a gives 12-hour time plus AM or PM, in the device time zone; Locale.ENGLISH
        // keeps month names in English.
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date(millis));
    }

    public static String currentDateInUTC() {
        // Same pattern and zone as localFormatDate, so its output parses back to the same second.
        SimpleDateFormat format = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    public static File saveImageToGallery(Bitmap bitmap, String fileName, String folderName) {
        // JPEG at quality 100, in a folderName subfolder of the public Pictures directory; null if
        // it cannot be written.
        return writeBitmap(bitmap, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName),
                fileName, Bitmap.CompressFormat.JPEG);
    }

    public static File saveIconFromDrawable(Context ctx, int drawableRes, File rootPath, String fileName) {
        try {
            Drawable drawable = ContextCompat.getDrawable(ctx, drawableRes);
            // Drawables with no intrinsic size, such as a plain colour, report -1; taking at least
            // 1 keeps createBitmap from throwing and yields a 1x1 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
                    Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must cover the canvas before draw, or the drawable paints nothing.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return writeBitmap(bitmap, rootPath, fileName, Bitmap.CompressFormat.PNG);
        } catch (Exception e) {
            Log.e(TAG, "saveIconFromDrawable: " + e);
            return null;
        }
    }

    // The file in dir (created if missing), or null when it cannot be written.
    private static File writeBitmap(Bitmap bitmap, File dir, String fileName, Bitmap.CompressFormat format) {
        // The result of mkdirs is not needed: if the folder is still missing, FileOutputStream
        // throws and null is returned.
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 matters only for JPEG; PNG is lossless and ignores it. The stream closes
            // before the file is returned.
            bitmap.compress(format, 100, out);
            return file;
        } catch (Exception e) {
            Log.e(TAG, "writeBitmap: " + e);
            return null;
        }
    }

    public static boolean appInstalledOrNot(Context ctx, String packageName) {
        try {
            ctx.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isUrlValid(String url) {
        // Patterns.WEB_URL does not demand a scheme, so a bare host name also passes.
        return url != null && Patterns.WEB_URL.matcher(url).matches();
    }

    // Requests the missing permissions (request code 1); true only when all are already granted.
    public static boolean checkAndRequestPermission(String[] appPermissions, Activity act) {
        ArrayList<String> listPermissionNeeded = new ArrayList<>();
        for (String permission : appPermissions) {
            // Collects only the permissions not yet granted, so granted ones are never asked
            // again.
            if (ContextCompat.checkSelfPermission(act, permission) != PackageManager.PERMISSION_GRANTED) {
                listPermissionNeeded.add(permission);
            }
        }
        if (!listPermissionNeeded.isEmpty()) {
            // Activity.requestPermissions exists from API 23; below that, nothing is requested and
            // false is still returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The user's answer arrives later in the activity's onRequestPermissionsResult, so
                // false here means pending, not refused.
                act.requestPermissions(listPermissionNeeded.toArray(new String[0]), 1);
            }
            return false;
        }
        return true;
    }
}
