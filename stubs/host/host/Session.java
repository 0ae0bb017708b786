// The device's part: stands in for a phone running the app (launches activities, follows navigation, taps,
// types, prints the screen). It is not part of the app.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.*;
import android.content.pm.*;
import android.content.res.Resources;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.*;
import java.io.*;
import java.lang.reflect.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.*;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import stub.StubServer;

/**
 * Options: --data PATH (server data, default stubs/data; a URI instead is the intent's data) or --server-data PATH,
 * --login USER:PASSWORD (signed in on the stand-in, kept in the app's settings as its login keeps it),
 * --pref/--prefl/--prefi/--prefb KEY=VALUE (SharedPreferences "ecp"; {{host}} = the stand-in's host:port),
 * --activity NAME (.Rel, Simple or full class name; default: the LAUNCHER activity), --es/--ei/--el/--ez KEY VALUE,
 * --esal KEY V1,V2 (a string list),
 * -d URI, --script FILE (commands from FILE instead of stdin).
 * Commands: type ID TEXT | tap ID|"text" | touch ID|"text" (a finger's tap: down and up) | long ID|"text" | row N [ID] | dialog N | button positive|negative|neutral
 * | back | ime ID [go|search|send|next|done] | swipe [ID] left|right | refresh [ID] | more [ID] | scroll [ID] | wait [SECONDS]
 * | sleep MS | print | png FILE | start NAME [extras] | result OK|CANCELED|CODE [extras] | rotate | quit.
 */
final class Session {
    static final String PKG = "net.renvonia.haoyixue.ecp.android";

    /** One activity on the back stack (intent: what started it; parent: who waits for its result). */
    static final class Entry { ActivityController<? extends Activity> c; Activity a; Intent intent, lastForResult; Entry parent; boolean resumed = true; }

    final String[] args;
    final Application app = RuntimeEnvironment.getApplication();
    final ShadowLooper main = shadowOf(Looper.getMainLooper());
    final List<Entry> stack = new ArrayList<>();
    StubServer server;
    Activity shown;
    Toast lastToast;

    Session(String[] args) { this.args = args; }

    void run() throws Exception {
        String data = "stubs/data", activity = null, script = null;
        for (int i = 0; i + 1 < args.length; i++)
            if (args[i].equals("--server-data") || args[i].equals("--data") && !isUri(args[i + 1])) data = args[i + 1];
        server = StubServer.start(0, Paths.get(data));
        System.setProperty("http.proxyHost", "127.0.0.1"); // fixed host names the app uses reach the stand-in
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.port()));
        System.out.println("server " + server.host());
        Intent launch = new Intent();
        SharedPreferences.Editor ed = app.getSharedPreferences("ecp", Context.MODE_PRIVATE).edit();
        try {
            for (int i = 0; i < args.length; i++) {
                String o = args[i];
                switch (o) {
                    case "--server-data": i++; break;
                    case "--data": if (!isUri(args[++i])) break; launch.setData(Uri.parse(sub(args[i]))); break;
                    case "--activity": activity = args[++i]; break;
                    case "--script": script = args[++i]; break;
                    case "--pref": case "--prefl": case "--prefi": case "--prefb": {
                        String[] kv = sub(args[++i]).split("=", 2);
                        if (o.equals("--pref")) ed.putString(kv[0], kv[1]); else if (o.equals("--prefl")) ed.putLong(kv[0], Long.parseLong(kv[1]));
                        else if (o.equals("--prefi")) ed.putInt(kv[0], Integer.parseInt(kv[1])); else ed.putBoolean(kv[0], Boolean.parseBoolean(kv[1]));
                        break;
                    }
                    case "--login": { // a phone on which the user had signed in: the stand-in's login, kept as the app keeps it
                        String[] up = args[++i].split(":", 2);
                        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://" + server.host()
                                + "/portal/mvc/service/securityService/login.json").openConnection();
                        c.setDoOutput(true);
                        c.getOutputStream().write(("username=" + java.net.URLEncoder.encode(up[0], "UTF-8") + "&password="
                                + java.net.URLEncoder.encode(up[1], "UTF-8")).getBytes(StandardCharsets.UTF_8));
                        com.google.gson.JsonObject bean = new com.google.gson.JsonParser().parse(new java.io.InputStreamReader(
                                c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("resultBean");
                        if (!bean.get("successful").getAsBoolean()) throw new IllegalArgumentException(bean.get("message").getAsString());
                        com.google.gson.JsonObject d = bean.getAsJsonObject("data");
                        ed.putString("server_address", server.host() + "/portal").putString("user_name", up[0])
                                .putString("ck", d.get("ck").getAsString()).putLong("person_pkid", d.get("pk_person").getAsLong());
                        break;
                    }
                    default: i = extra(launch, args, i);
                }
            }
            ed.commit();
            if (activity == null) {
                Intent q = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
                List<ResolveInfo> r = app.getPackageManager().queryIntentActivities(q, 0);
                if (r.isEmpty()) { System.out.println("no launcher activity; name one with --activity"); return; }
                activity = r.get(0).activityInfo.name;
                launch.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            }
            launch.setClassName(app, cls(activity).getName());
            try { push(launch, null); settle(); } catch (Throwable e) { report(e); }
            BufferedReader in = script != null ? Files.newBufferedReader(Paths.get(script), StandardCharsets.UTF_8)
                    : new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                if ((line = line.trim()).isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                try { if (!command(line)) break; settle(); } catch (Throwable e) { report(e); }
                System.out.flush();
            }
        } finally {
            for (int i = stack.size() - 1; i >= 0; i--) try { close(stack.get(i)); } catch (Throwable ignored) { }
            server.stop();
        }
    }

    boolean command(String line) throws Exception {
        List<String> t = split(line);
        String c = t.get(0), rest = line.substring(c.length()).trim(), a1 = t.size() > 1 ? t.get(1) : null;
        switch (c) {
            case "type": {
                EditText et = (EditText) byId(a1);
                et.requestFocus(); et.setText(unquote(rest.substring(rest.indexOf(a1) + a1.length()).trim())); et.setSelection(et.length());
                break;
            }
            // performClick runs the click handlers directly, so no MotionEvent passes and touch
            // listeners see nothing, unlike a finger; the touch command sends down and up events
            // instead.
            case "tap": clickable(target(rest)).performClick(); break;
            case "long": clickable(target(rest)).performLongClick(); break;
            case "touch": { // down and up at the view's centre, through its touch listeners
                View v = target(rest);
                long now = android.os.SystemClock.uptimeMillis();
                v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
                v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
                break;
            }
            case "row": row(t.size() > 2 ? byId(t.get(2)) : need(find(x -> x instanceof RecyclerView || x instanceof AdapterView), "list"), Integer.parseInt(a1)); break;
            case "dialog": {
                Dialog d = need(dialog(), "dialog");
                List<View> cl = new ArrayList<>();
                if (listOf(d) != null) { row(listOf(d), Integer.parseInt(a1)); break; }
                walk(d.getWindow().getDecorView(), View::isClickable, cl); cl.get(Integer.parseInt(a1)).performClick(); break;
            }
            case "button": {
                Dialog d = need(dialog(), "dialog");
                int w = a1.startsWith("pos") ? DialogInterface.BUTTON_POSITIVE : a1.startsWith("neg") ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_NEUTRAL;
                Button b = d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(w)
                        : d instanceof android.support.v7.app.AlertDialog ? ((android.support.v7.app.AlertDialog) d).getButton(w) : null;
                need(b, a1 + " button").performClick(); break;
            }
            case "back": {
                Dialog d = dialog();
                if (d == null) for (int act : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) top().a.dispatchKeyEvent(new KeyEvent(act, KeyEvent.KEYCODE_BACK)); // a key, as a phone sends it
                else { d.onBackPressed(); if (d.isShowing()) System.out.println("dialog is not cancelable"); }
                break;
            }
            case "ime": {
                EditText et = (EditText) byId(a1); // default: the field's own imeOptions action, else DONE
                int act = Arrays.asList("", "", "go", "search", "send", "next", "done").indexOf(t.size() > 2 ? t.get(2) : "?");
                if (act < 0 && (act = et.getImeOptions() & EditorInfo.IME_MASK_ACTION) <= EditorInfo.IME_ACTION_NONE) act = EditorInfo.IME_ACTION_DONE;
                et.onEditorAction(act); break;
            }
            case "swipe": {
                ViewPager vp = (ViewPager) (t.size() > 2 ? byId(a1) : need(find(x -> x instanceof ViewPager), "ViewPager"));
                // Only setCurrentItem is called, so page-change listeners never see
                // SCROLL_STATE_DRAGGING as they would during a real finger swipe; "left" moves to
                // the next page, anything else to the previous one.
                vp.setCurrentItem(vp.getCurrentItem() + (t.get(t.size() - 1).equals("left") ? 1 : -1)); break;
            }
            case "refresh": case "more": {
                View r = a1 != null ? byId(a1) : need(find(x -> x instanceof SwipeRefreshLayout || x instanceof TwinklingRefreshLayout), "refresh layout");
                if (r instanceof TwinklingRefreshLayout) { // the pull-to-refresh stand-in: a pull down, or up for more
                    if (t.get(0).equals("more")) ((TwinklingRefreshLayout) r).startLoadMore(); else ((TwinklingRefreshLayout) r).startRefresh();
                    break;
                }
                SwipeRefreshLayout s = (SwipeRefreshLayout) r;
                Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
                // setRefreshing(true) alone does not notify SwipeRefreshLayout's listener, so the
                // listener is read from the private field and called directly, as a pull by the
                // user would call it.
                f.setAccessible(true); s.setRefreshing(true);
                if (f.get(s) != null) ((SwipeRefreshLayout.OnRefreshListener) f.get(s)).onRefresh();
                break;
            }
            case "scroll": {
                View v = a1 != null ? byId(a1) : need(find(x -> x instanceof RecyclerView || x instanceof AbsListView), "list");
                if (v instanceof RecyclerView) { // a drag to the end: scroll state DRAGGING, scrolled, IDLE
                    Method m = RecyclerView.class.getDeclaredMethod("setScrollState", int.class); m.setAccessible(true);
                    // scrollBy by itself leaves the scroll state idle, so the state is set by
                    // reflection around it; scroll listeners then see a drag end at the bottom, as
                    // after a real fling to the end.
                    m.invoke(v, RecyclerView.SCROLL_STATE_DRAGGING); ((RecyclerView) v).scrollBy(0, 100000); m.invoke(v, RecyclerView.SCROLL_STATE_IDLE);
                } else if (v instanceof AbsListView) ((AbsListView) v).setSelection(((AbsListView) v).getCount() - 1);
                else v.scrollBy(0, 100000);
                break;
            }
            case "wait": await(a1 == null ? 10 : Double.parseDouble(a1)); break;
            case "sleep": main.idleFor(Duration.ofMillis(Long.parseLong(a1))); break;
            case "print": print(); break;
            case "png": png(new File(a1)); break;
            case "start": case "result": {
                Intent in = new Intent();
                for (int i = 2; i < t.size(); i++) i = extra(in, t.toArray(new String[0]), i);
                if (c.equals("start")) { push(in.setClassName(app, cls(a1).getName()), null); break; }
                int code = a1.equalsIgnoreCase("OK") ? Activity.RESULT_OK : a1.equalsIgnoreCase("CANCELED") ? Activity.RESULT_CANCELED : Integer.parseInt(a1);
                shadowOf(top().a).receiveResult(need(top().lastForResult, "startActivityForResult to answer"), code, t.size() > 2 ? in : null);
                break;
            }
            case "rotate": { // the phone turns: an activity that doesn't take the change itself is made anew from its saved state
                Entry e = top();
                boolean land = e.a.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
                RuntimeEnvironment.setQualifiers(land ? "+port" : "+land");
                e.c.configurationChange();
                if (e.c.get() != e.a) e.c.visible(); // a new activity's window is shown, as the old one's was
                e.a = e.c.get();
                break;
            }
            case "quit": return false;
            default: System.out.println("unknown command " + c);
        }
        return true;
    }

    Entry top() { return need(stack.isEmpty() ? null : stack.get(stack.size() - 1), "activity"); }

    void push(Intent in, Entry parent) throws Exception {
        ComponentName cn = in.getComponent();
        ResolveInfo ri = cn == null ? app.getPackageManager().resolveActivity(in, 0) : null;
        Class<? extends Activity> cls = null;
        try { cls = cn != null ? cls(cn.getClassName()) : ri != null ? cls(ri.activityInfo.name) : null; } catch (ClassNotFoundException ignored) { }
        // An intent that resolves to no class of the app is only printed; a phone would start
        // another app or throw ActivityNotFoundException.
        if (cls == null) {
            System.out.println("started outside the app: " + in + (parent != null ? " (answer with: result OK|CANCELED ...)" : ""));
            return;
        }
        // Every entry is closed here even when FLAG_ACTIVITY_NEW_TASK is absent, although Android
        // applies FLAG_ACTIVITY_CLEAR_TASK only together with FLAG_ACTIVITY_NEW_TASK.
        if ((in.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) while (!stack.isEmpty()) close(stack.remove(stack.size() - 1));
        // The matching instance is always kept and given onNewIntent; Android, without
        // FLAG_ACTIVITY_SINGLE_TOP, finishes and recreates a standard-mode activity found this
        // way.
        if ((in.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) // an instance below is brought back with onNewIntent
            for (int k = stack.size() - 1; k >= 0; k--) {
                if (stack.get(k).a.getClass() != cls) continue;
                while (stack.size() > k + 1) close(stack.remove(stack.size() - 1));
                Entry e = stack.get(k); e.c.newIntent(in);
                if (!e.resumed) { e.c.restart().resume(); e.resumed = true; }
                return;
            }
        // Launch modes and other intent flags (singleTop, singleTask, NEW_TASK) are not looked at:
        // any start that reaches here pushes a new instance onto the one back stack.
        Entry below = stack.isEmpty() ? null : top();
        if (below != null && below.resumed) below.c.pause();
        Entry e = new Entry();
        e.intent = in; e.parent = parent;
        stack.add(e);
        try { e.a = (e.c = Robolectric.buildActivity(cls, new Intent(in)).setup()).get(); } catch (Throwable x) {
            stack.remove(e);
            if (below != null && below.resumed) below.c.resume();
            throw x;
        }
        if (below != null && below.resumed) { below.c.stop(); below.resumed = false; }
    }

    void close(Entry e) {
        if (e.a == null || e.a.isDestroyed()) return;
        if (e.resumed) e.c.pause().stop();
        e.resumed = false; e.c.destroy();
    }

    /** Follows started and finished activities; true when the stack changed. */
    boolean follow() throws Exception {
        boolean changed = false;
        ShadowActivity.IntentForResult r;
        while (!stack.isEmpty() && (r = shadowOf(top().a).getNextStartedActivityForResult()) != null) {
            Entry t = top();
            if (r.requestCode >= 0) t.lastForResult = r.intent;
            push(r.intent, r.requestCode >= 0 ? t : null);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (!e.a.isFinishing() && !e.a.isDestroyed()) continue;
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i); close(e); changed = true;
            Entry b = wasTop && !stack.isEmpty() ? top() : null;
            if (b != null && !b.resumed) b.c.restart();
            if (e.parent != null && stack.contains(e.parent))
                shadowOf(e.parent.a).receiveResult(e.intent, shadowOf(e.a).getResultCode(), shadowOf(e.a).getResultIntent());
            if (b != null && !b.resumed) { b.c.resume(); b.resumed = true; }
        }
        return changed;
    }

    void settle() throws Exception {
        main.idle();
        for (int i = 0; i < 20 && follow(); i++) main.idle();
        if (!stack.isEmpty()) turn(top());
        Activity a = stack.isEmpty() ? null : top().a;
        if (a != shown) System.out.println(a == null ? "app closed" : "activity: " + a.getClass().getSimpleName());
        shown = a;
    }

    /** The phone turns as the app asks, for an activity that takes the change itself (configChanges orientation). */
    void turn(Entry e) throws Exception {
        int want = e.a.getRequestedOrientation(), now = e.a.getResources().getConfiguration().orientation;
        boolean land = Arrays.asList(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE).contains(want);
        boolean port = Arrays.asList(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT,
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT).contains(want);
        // Only an activity that declares configChanges orientation is turned; Android would also
        // turn the screen for any other activity and recreate it.
        if (!(land && now != android.content.res.Configuration.ORIENTATION_LANDSCAPE || port && now != android.content.res.Configuration.ORIENTATION_PORTRAIT)) return;
        if ((app.getPackageManager().getActivityInfo(e.a.getComponentName(), 0).configChanges & ActivityInfo.CONFIG_ORIENTATION) == 0) return;
        RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
        e.c.configurationChange();
        main.idle();
    }

    /** Until the network has settled: nothing in flight, no request for 400 ms, main looper idle. */
    void await(double secs) throws Exception {
        long start = System.nanoTime(), end = start + (long) (secs * 1e9), t = start;
        while (System.nanoTime() < end) {
            Thread.sleep(20);
            long now = System.nanoTime();
            main.idleFor(Duration.ofNanos(now - t)); // the app's clock keeps step with real time
            t = now;
            settle();
            if (server.inFlight() == 0 && now - Math.max(server.lastRequestNanos(), start) > 400_000_000L && main.isIdle()) return;
        }
        System.out.println("wait: timed out, " + server.inFlight() + " request(s) in flight");
    }

    /** The top activity's window, then its dialogs/popups (latest last). */
    List<View> roots() {
        Activity a = top().a;
        View decor = a.getWindow().getDecorView();
        List<View> out = new ArrayList<>(List.of(decor));
        for (View v : android.view.WindowManagerGlobal.getInstance().getWindowViews())
            if (v != decor && v.getVisibility() == View.VISIBLE && owner(v.getContext()) == a) out.add(v);
        return out;
    }

    static Activity owner(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    Dialog dialog() { Dialog d = ShadowDialog.getLatestDialog(); return d != null && d.isShowing() ? d : null; }

    static ListView listOf(Dialog d) {
        return d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getListView()
                : d instanceof android.support.v7.app.AlertDialog ? ((android.support.v7.app.AlertDialog) d).getListView() : null;
    }

    static void walk(View v, Predicate<View> p, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (p.test(v)) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), p, out);
    }

    /** First match, windows on top first, preferring views actually on screen. */
    View find(Predicate<View> p) {
        List<View> hits = new ArrayList<>(), rs = roots();
        Collections.reverse(rs);
        for (View r : rs) walk(r, p, hits);
        for (View v : hits) if (v.getGlobalVisibleRect(new Rect())) return v;
        return hits.isEmpty() ? null : hits.get(0);
    }

    int idOf(String name) { // an id name of the app, else of the android package
        Resources r = app.getResources();
        int id = r.getIdentifier(name = name.replaceFirst("^@?\\+?(id/)?", ""), "id", app.getPackageName());
        return id != 0 ? id : r.getIdentifier(name, "id", "android");
    }

    View byId(String name) {
        int id = need(idOf(name) == 0 ? null : idOf(name), "id named " + name);
        return need(find(v -> v.getId() == id), "visible view " + name);
    }

    static String text(View v) {
        CharSequence s = v instanceof TextView ? ((TextView) v).getText() : null;
        if (s == null || s.length() == 0) s = v.getContentDescription();
        return s == null ? null : s.toString().trim();
    }

    View target(String arg) {
        String s = unquote(arg);
        int id = arg.startsWith("\"") ? 0 : idOf(s);
        View v = id != 0 ? find(x -> x.getId() == id) : null;
        if (v == null) v = find(x -> s.equals(text(x)));
        if (v == null) v = find(x -> text(x) != null && text(x).contains(s));
        return need(v, "visible view " + arg);
    }

    static View clickable(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
            if (p.isClickable() || p.isLongClickable()) return p;
        return v;
    }

    void row(View l, int n) {
        if (l instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) l;
            // The row may not be laid out yet, so the list is scrolled to it and the looper idled
            // before its view holder is looked up.
            rv.scrollToPosition(n); main.idle();
            View iv = need(rv.findViewHolderForAdapterPosition(n), "row " + n).itemView;
            if (!iv.isClickable()) { List<View> cl = new ArrayList<>(); walk(iv, View::isClickable, cl); if (!cl.isEmpty()) iv = cl.get(0); }
            iv.performClick();
        } else if (l instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) l;
            View c = av.getChildAt(n - av.getFirstVisiblePosition());
            // A row off screen gets a fresh, unattached view from the adapter, so it can be
            // clicked even where a finger could not reach it.
            if (c == null) c = av.getAdapter().getView(n, null, av);
            av.performItemClick(c, n, av.getItemIdAtPosition(n));
        } else throw new IllegalArgumentException("not a list: " + l);
    }

    void print() {
        List<View> rs = stack.isEmpty() ? new ArrayList<>() : roots();
        System.out.println(stack.isEmpty() ? "app closed" : "activity: " + top().a.getClass().getSimpleName()
                + (top().a.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE ? " (landscape)" : ""));
        for (int i = 0; i < rs.size(); i++) {
            if (i > 0) System.out.println(rs.get(i).getClass().getSimpleName().contains("Popup") ? "popup:" : "dialog:");
            printView(rs.get(i), 1);
        }
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        lastToast = ShadowToast.getLatestToast();
    }

    void printView(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = null;
        if (v.getId() != View.NO_ID) try { id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception ignored) { }
        StringBuilder s = new StringBuilder();
        CharSequence tx = v instanceof TextView ? ((TextView) v).getText() : null;
        if (tx != null && tx.length() > 0) s.append(" \"").append(tx.toString().replace("\n", "\\n")).append('"');
        else if (v instanceof EditText && ((EditText) v).getHint() != null) s.append(" [").append(((EditText) v).getHint()).append(']');
        else if (v instanceof android.webkit.WebView && ((android.webkit.WebView) v).getUrl() != null) s.append(" <").append(((android.webkit.WebView) v).getUrl()).append('>');
        if (v instanceof Checkable) s.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
        boolean show = id != null || s.length() > 0;
        if (show) {
            Class<?> k = v.getClass();
            while (k.getSimpleName().isEmpty()) k = k.getSuperclass();
            System.out.println("  ".repeat(depth) + (id != null ? id + " " : "") + k.getSimpleName() + s);
        }
        if (!(v instanceof ViewGroup)) return;
        ViewGroup g = (ViewGroup) v;
        int d = show ? depth + 1 : depth;
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            int pos = v instanceof RecyclerView ? ((RecyclerView) v).getChildAdapterPosition(c)
                    : v instanceof AdapterView ? ((AdapterView<?>) v).getPositionForView(c) : -2;
            if (pos >= 0 && c.getVisibility() == View.VISIBLE) System.out.println("  ".repeat(d) + "row " + pos);
            printView(c, pos >= 0 ? d + 1 : d);
        }
    }

    void png(File f) throws IOException {
        List<View> rs = roots();
        int w = rs.get(0).getWidth(), h = rs.get(0).getHeight();
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        rs.get(0).draw(c);
        for (View r : rs.subList(1, rs.size())) { // dialogs/popups over the activity, placed by their gravity
            WindowManager.LayoutParams lp = r.getLayoutParams() instanceof WindowManager.LayoutParams ? (WindowManager.LayoutParams) r.getLayoutParams() : new WindowManager.LayoutParams();
            // The dim is one translucent black fill over the whole canvas, its alpha taken from
            // dimAmount; for example, 0.5 gives alpha 127.
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) c.drawColor(((int) (lp.dimAmount * 255)) << 24);
            Rect out = new Rect();
            Gravity.apply(lp.gravity == 0 ? Gravity.CENTER : lp.gravity, r.getWidth(), r.getHeight(), new Rect(0, 0, w, h), lp.x, lp.y, out);
            c.save(); c.translate(out.left, out.top); r.draw(c); c.restore();
        }
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        try (OutputStream o = new FileOutputStream(f)) { bm.compress(Bitmap.CompressFormat.PNG, 100, o); }
        System.out.println("png " + f + " " + w + "x" + h);
    }

    Class<? extends Activity> cls(String n) throws Exception {
        if (n.startsWith(".")) n = PKG + n;
        else if (!n.contains(".")) {
            ActivityInfo[] as = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo ai : as == null ? new ActivityInfo[0] : as) if (ai.name.endsWith("." + n)) n = ai.name;
        }
        return Class.forName(n).asSubclass(Activity.class);
    }

    /** Intent extras like `am start`: --es/--ei/--el/--ez KEY VALUE, --esal KEY V1,V2, --data/-d URI; returns the last index used. */
    int extra(Intent in, String[] a, int i) {
        switch (a[i]) {
            case "--es": in.putExtra(a[i + 1], sub(a[i + 2])); return i + 2;
            case "--ei": in.putExtra(a[i + 1], Integer.parseInt(a[i + 2])); return i + 2;
            case "--el": in.putExtra(a[i + 1], Long.parseLong(a[i + 2])); return i + 2;
            case "--ez": in.putExtra(a[i + 1], Boolean.parseBoolean(a[i + 2])); return i + 2;
            case "--esal": in.putStringArrayListExtra(a[i + 1], new ArrayList<>(Arrays.asList(sub(a[i + 2]).split(",")))); return i + 2;
            case "--data": case "-d": in.setData(Uri.parse(sub(a[i + 1]))); return i + 1;
            default: throw new IllegalArgumentException("unknown option " + a[i]);
        }
    }

    String sub(String s) { return s.replace("{{host}}", server.host()); }
    static boolean isUri(String s) { return s.matches("[a-zA-Z][a-zA-Z0-9+.-]+:.*"); }
    static String unquote(String s) { return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s; }
    static <T> T need(T v, String what) { if (v == null) throw new IllegalStateException("no " + what); return v; }

    static List<String> split(String line) {
        List<String> out = new ArrayList<>();
        Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
        while (m.find()) out.add(m.group(1) != null ? m.group(1) : m.group(2));
        return out;
    }

    static void report(Throwable e) {
        System.out.println("error: " + e);
        for (Throwable x = e; x != null; x = x.getCause() == x ? null : x.getCause()) {
            if (x != e) System.out.println("  caused by: " + x);
            for (StackTraceElement f : x.getStackTrace())
                if (f.getClassName().startsWith("net.renvonia") || f.getClassName().startsWith("mlearn.")) System.out.println("    at " + f);
        }
    }
}
