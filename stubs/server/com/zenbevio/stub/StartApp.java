/*
 * Start command (not part of the app, not a test): starts the stand-in server (StubServer) and
 * opens the manifest's launcher Activity under Robolectric, through the app's own Application and
 * manifest, pointed at the stand-in by the zenbevio.server property. It prints the text on the
 * screen and writes a PNG of it to target/screens/.
 *
 *   mvn -B -ntp -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 *
 * -Dstart.press=start_btn,... presses those views (by id name) one after another; after each
 * press it follows the screens the app opens by itself (Welcome -> Loading -> Main) and shows
 * each one the same way.
 */
package com.zenbevio.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevio.mall.activity.MallTestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

	private int screens = 0;

	@Test
	public void start() throws Exception {
		System.out.println("StubServer on " + StubServer.startOnce());
		MallTestSupport.bindFloatButtonServer();
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
		launch.setClassName(app, launcher.activityInfo.name);
		Activity screen = show(launch);
		screen = follow(screen);
		for (String id : System.getProperty("start.press", "").split(",")) {
			if (id.trim().isEmpty()) {
				continue;
			}
			View v = screen.findViewById(app.getResources().getIdentifier(id.trim(), "id", app.getPackageName()));
			System.out.println("-- press " + id.trim());
			v.performClick();
			screen = follow(screen);
		}
	}

	/** Opens the screens the app starts by itself, until none comes for a few seconds. */
	private Activity follow(Activity screen) throws Exception {
		for (Intent next = waitForNext(screen); next != null; next = waitForNext(screen)) {
			screen = show(next);
		}
		return screen;
	}

	private static Intent waitForNext(Activity screen) throws InterruptedException {
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		return null;
	}

	private Activity show(Intent intent) throws Exception {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		View root = activity.getWindow().getDecorView();
		File png = new File("target/screens", (++screens) + "-" + cls.getSimpleName() + ".png");
		write(root, png);
		System.out.println("== " + cls.getSimpleName() + " (" + png + ")");
		print(root);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View dialogRoot = dialog.getWindow().getDecorView();
			File dialogPng = new File("target/screens", screens + "-" + cls.getSimpleName() + "-dialog.png");
			write(dialogRoot, dialogPng);
			System.out.println("-- dialog (" + dialogPng + ")");
			print(dialogRoot);
		}
		System.out.flush();
		return activity;
	}

	private static void print(View v) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence text = ((TextView) v).getText();
			if (text.length() > 0) {
				System.out.println("  " + (v instanceof EditText ? "[" + text + "]" : text));
			} else if (v instanceof EditText && ((TextView) v).getHint() != null) {
				System.out.println("  [" + ((TextView) v).getHint() + "]");
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}

	private static void write(View root, File png) throws Exception {
		png.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
