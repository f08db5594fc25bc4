package zenlador.express;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;

import zenlador.express.activity.LogoActivity;

/**
 * The start (not a test): runs the app from its launcher screen as a phone would, with the server
 * stand-in, follows the screens the app opens until it settles, then prints that screen and its
 * texts and saves a picture of it (target/app-start.png). Run: mvn test -Dtest=AppStart
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestBase {

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(app(), LogoActivity.class);
		Activity screen = start(LogoActivity.class, launcher);
		// Each screen the app starts is built in turn. The loop ends once no new screen appears
		// within 5 s, so `screen` is the one that stayed.
		while (waitUntil(() -> peekStarted() != null, 5000)) {
			screen = next();
		}
		System.out.println("Screen: " + screen.getClass().getName());
		View root = screen.getWindow().getDecorView();
		printTexts(root);
		// createBitmap throws for a zero width or height. The @Config qualifier gives the window
		// its size: 360dp by 640dp at xhdpi (2x) is 720 by 1280 px.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The build.dir property overrides the folder. Without it, the picture goes to "target"
		// under the working directory.
		File file = new File(System.getProperty("build.dir", "target"), "app-start.png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + file.getAbsolutePath());
	}

	private static void printTexts(View view) {
		// isShown is false when the view or any ancestor is hidden, so hidden subtrees print
		// nothing.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			CharSequence text = textView.getText();
			// An empty field prints its hint in brackets so it can be told apart from real text.
			if (text.length() == 0 && view instanceof EditText && textView.getHint() != null) {
				text = "[" + textView.getHint() + "]";
			}
			if (text.length() > 0) {
				System.out.println("  " + text);
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
