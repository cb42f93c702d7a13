package com.branolia.qsmanager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The part that Android plays for the app, under Robolectric: it starts the launcher activity of the
 * manifest, opens each activity that the app starts, closes the finished ones and hands their results
 * back, lets the main thread run while answers arrive, and delivers taps, typing, drags, Back and the
 * answer to a permission request. It reads back what the windows show.
 */
public class Host {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requests = new ArrayList<>();
    private final java.util.Set<ActivityController<? extends Activity>> paused = new java.util.HashSet<>();
    private final java.util.Set<ShadowActivity.PermissionsRequest> answered = new java.util.HashSet<>();
    private int toasts;
    private Activity first;

    public Host launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        open(main.setClassName(app, name), -1);
        return settle();
    }

    /** Lets the main thread run for a while, as answers from the server and timers arrive (longer while requests are out). */
    public Host settle() {
        long end = System.currentTimeMillis() + 900;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(30));
            handOn();
            draw();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end || (requestsOut() && System.currentTimeMillis() < end + 10000));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(30));
        handOn();
        return this;
    }

    private static boolean requestsOut() {
        try {
            java.lang.reflect.Field client = com.branolia.qsmanager.api.AskService.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            return ((okhttp3.OkHttpClient) client.get(null)).dispatcher().runningCallsCount() > 0;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                paused.add(stack.get(stack.size() - 1).pause().stop());
            }
            stack.add(Robolectric.buildActivity(type, intent).setup());
            first = first == null ? top() : first;
            requests.add(requestCode);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Opens what the app started, in order, and closes what it finished, handing back results. */
    private void handOn() {
        for (boolean changed = true; changed && first != null; ) {
            changed = false;
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(first).getNextStartedActivityForResult()) != null) {
                started.add(next);
            }
            shadowOf(app).clearNextStartedActivities();
            Collections.reverse(started);
            for (ShadowActivity.IntentForResult s : started) {
                if (s.intent.getComponent() != null) {
                    open(s.intent, s.requestCode);
                    changed = true;
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing() || c.get().isDestroyed()) {
                    int requestCode = requests.get(i);
                    if (!c.get().isDestroyed()) {
                        (paused.remove(c) ? c : c.pause().stop()).destroy();
                    }
                    stack.remove(i);
                    requests.remove(i);
                    if (requestCode >= 0 && i > 0) {
                        shadowOf(stack.get(i - 1).get()).callOnActivityResult(requestCode,
                                shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                    }
                    changed = true;
                }
            }
            if (!stack.isEmpty() && paused.remove(stack.get(stack.size() - 1))) {
                stack.get(stack.size() - 1).restart().resume();
            }
        }
    }

    /** The windows on the screen, bottom first: the top activity's, and the dialogs' and popups' over it. */
    @SuppressWarnings("unchecked")
    public List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> all = new ArrayList<>();
            for (View v : (List<View>) views.get(instance)) {
                if (v.isShown() && !covered(v)) {
                    all.add(top() != null && v == top().getWindow().getDecorView() ? 0 : all.size(), v);
                }
            }
            return all;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The top window that takes the keys and every touch: a focusable one, as the activity's, a dialog's or a focusable popup's. */
    private View modal(List<View> roots) {
        for (int i = roots.size() - 1; i > 0; i--) {
            int flags = ((WindowManager.LayoutParams) roots.get(i).getLayoutParams()).flags;
            if ((flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0) {
                return roots.get(i);
            }
        }
        return roots.get(0);
    }

    private boolean covered(View root) {
        for (int i = 0; i < stack.size() - 1; i++) {
            if (stack.get(i).get().getWindow().getDecorView() == root) {
                return true;
            }
        }
        return false;
    }

    /** The n-th visible view, top window first, whose id name or text is the given word. */
    public View find(String word, int n) {
        List<View> roots = windows();
        Collections.reverse(roots);
        List<View> found = new ArrayList<>();
        for (View root : roots) {
            collect(root, word, found);
        }
        if (found.size() <= n) {
            throw new IllegalArgumentException("nothing on screen is called " + word);
        }
        return found.get(n);
    }

    private void collect(View v, String word, List<View> found) {
        if (!v.isShown()) {
            return;
        }
        if (word.equals(idName(v)) || (v instanceof TextView && word.equals(((TextView) v).getText().toString()))) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), word, found);
            }
        }
    }

    private static String idName(View v) {
        try {
            return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A tap goes to the row of a list, or else to the first clickable view from the one named up. A view
     * under the top focusable window is not reached: that window gets a touch outside itself instead.
     */
    public Host tap(String word, int n) {
        View v = find(word, n);
        List<View> roots = windows();
        View window = modal(roots);
        if (roots.indexOf(v.getRootView()) < roots.indexOf(window)) {
            long t = SystemClock.uptimeMillis();
            float x = -1 - window.getWidth(), y = -1 - window.getHeight();
            window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            v = null;
        }
        while (v != null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
            if (v.isClickable()) {
                v.performClick();
                break;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return settle();
    }

    public Host tap(String word) {
        return tap(word, 0);
    }

    public Host type(String word, String text) {
        EditText field = (EditText) find(word, 0);
        field.requestFocus();
        field.setText(text);
        return settle();
    }

    /** A finger drawn down (dy above 0) or up over the view named, in small steps. */
    public Host drag(String word, int dy) {
        View v = find(word, 0);
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = dy > 0 ? 10 : v.getHeight() - 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        return settle();
    }

    /** The map of the top screen; a tap on its n-th marker, or on that marker's info window. */
    public AMap map() {
        return ((MapView) find("map", 0)).getMap();
    }

    public Host marker(int n, boolean infoWindow) {
        Marker marker = map().getMapScreenMarkers().get(n);
        if (infoWindow) {
            map().clickInfoWindow(marker);
        } else {
            map().clickMarker(marker);
        }
        return settle();
    }

    /** The Back key goes to the top focusable window: a dialog, a popup or else the activity. */
    public Host back() {
        View window = modal(windows());
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return settle();
    }

    /** The permission request of the top activity that is not answered yet, or null. */
    private ShadowActivity.PermissionsRequest waiting() {
        ShadowActivity.PermissionsRequest request = top() == null ? null : shadowOf(top()).getLastRequestedPermission();
        return answered.contains(request) ? null : request;
    }

    /** Answers the waiting permission request of the top activity, if any: granted or denied. */
    public Host permission(boolean grant) {
        ShadowActivity.PermissionsRequest request = waiting();
        answered.add(request);
        if (request != null && grant) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        for (String p : request == null ? new String[0] : request.requestedPermissions) {
            // Once refused, Android offers an explanation before asking again.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(p, !grant);
        }
        if (request != null) {
            int[] results = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
            shadowOf(top()).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
        }
        return settle();
    }

    /** The texts that the windows show, one line a view, and the toasts shown since the last call. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        for (View root : windows()) {
            String name = root.getClass().getSimpleName();
            for (ActivityController<? extends Activity> c : stack) {
                name = c.get().getWindow().getDecorView() == root ? c.get().getClass().getSimpleName() : name;
            }
            out.append("== ").append(name).append('\n');
            texts(root, out);
        }
        ShadowActivity.PermissionsRequest request = waiting();
        if (request != null) {
            out.append("permission asked: ").append(String.join(", ", request.requestedPermissions)).append(" (grant | deny)\n");
        }
        List<android.widget.Toast> shown = shadowOf(app).getShownToasts();
        for (int i = toasts; i < shown.size(); i++) {
            out.append("toast: ").append((String) ReflectionHelpers.getField(shadowOf(shown.get(i)), "text")).append('\n');
        }
        toasts = shown.size();
        return out.toString();
    }

    private void texts(View v, StringBuilder out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence shown = t.getTransformationMethod() == null ? t.getText() : t.getTransformationMethod().getTransformation(t.getText(), t);
            String text = t.getText().length() > 0 ? shown.toString() : (t.getHint() == null ? "" : "(" + t.getHint() + ")");
            if (text.length() > 0 || idName(v) != null) {
                out.append(idName(v) == null ? "" : "[" + idName(v) + "] ").append(text).append('\n');
            }
        } else if (v instanceof MapView) {
            List<Marker> markers = ((MapView) v).getMap().getMapScreenMarkers();
            out.append("[map] ").append(markers.size()).append(" markers, ")
                    .append(((MapView) v).getMap().getPolylines().size()).append(" lines\n");
            for (Marker m : markers) {
                out.append("  marker ").append(m.getPosition().latitude).append(',').append(m.getPosition().longitude)
                        .append(m.isInfoWindowShown() ? " " + m.getOptions().getTitle() + ": " + m.getOptions().getSnippet() : "").append('\n');
            }
        } else if (idName(v) != null && v.isClickable()) {
            out.append("[").append(idName(v)).append("]\n");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Draws the windows into target/screen.png. */
    public void png(String path) throws Exception {
        if (top() == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(path)) {
            draw().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Draws the windows, bottom first, as the screen does on every frame; views that animate move on. */
    private Bitmap draw() {
        if (stack.isEmpty()) {
            return null;
        }
        View base = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(base.getWidth(), 1), Math.max(base.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : windows()) {
            // Dialogs sit in the middle, dimming what is behind them; popups where they were dropped.
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            boolean center = root != base && (lp.gravity & Gravity.CENTER) == Gravity.CENTER;
            canvas.save();
            canvas.translate(center ? (bitmap.getWidth() - root.getWidth()) / 2f : lp.x,
                    center ? (bitmap.getHeight() - root.getHeight()) / 2f : lp.y);
            root.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }
}
