package it.belsadex.hateemo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.android.vending.billing.PlayBillingService;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGL20;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.WindowedMean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import it.belsadex.hateemo.gui.Button;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.microedition.khronos.opengles.GL10;

/**
 * Does the host's part for AndroidLauncher under Robolectric: the device's media and Google Play's
 * billing service, the GL surface at 450x800, frames at 60 Hz with the main looper idled, and
 * touches given to the game's view in screen pixels (y down).
 */
public class Host {
	public static final int WIDTH = 450, HEIGHT = 800;
	private static final long FRAME_NANOS = 1000000000L / 60;

	private final GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> null);
	public ActivityController<AndroidLauncher> controller;
	public AndroidLauncher activity;
	public AndroidGraphics graphics;
	private long lastFrame = 0;

	/** Starts the game as a new process would, then runs frames until the splash gives way. */
	public static Host launch() {
		Host host = start();
		host.seconds(2);
		return host;
	}

	/** Starts the game and sets up its surface, without running a frame. */
	public static Host start() {
		return start(true);
	}

	/** As start(), with or without Google Play's billing service on the device. */
	public static Host start(boolean billing) {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		if (billing) PlayBillingService.install(RuntimeEnvironment.getApplication());
		Host host = new Host();
		host.relaunch();
		return host;
	}

	/** Starts the activity again in a new process: the game's static state starts over. */
	public void relaunch() {
		GameData.reset();
		SoundManager.volume = 1;
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		SaveData.prefs = Gdx.app.getPreferences("Save");
		Gdx.gl = Gdx.gl20 = new AndroidGL20();
		ReflectionHelpers.setField(graphics, "mean", new WindowedMean(5));
		graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
	}

	/** One frame: the main looper runs what is due, then the game draws. */
	public void frame() {
		long wait = lastFrame + FRAME_NANOS - System.nanoTime();
		if (wait > 0) {
			try {
				Thread.sleep(wait / 1000000, (int) (wait % 1000000));
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		lastFrame = System.nanoTime();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(FRAME_NANOS));
		graphics.onDrawFrame(gl10);
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) frame();
	}

	public void seconds(float s) {
		frames(Math.round(s * 60));
	}

	/** A press and a release at one point, a frame apart. */
	public void tap(float x, float y) {
		press(x, y, 1);
	}

	/** A press held at one point for the given frames, then released. */
	public void press(float x, float y, int frames) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(frames);
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** A press that moves from one point to another over ten frames. */
	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frame();
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			frame();
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frame();
	}

	/** Taps the centre of an entity's touch box, given in game units (y up). */
	public void tap(Entity e) {
		tap(e.getBounds().getGlobalX(), HEIGHT - e.getBounds().getGlobalY());
	}

	/** The first entity of the current scene that is of the given type and passes the test. */
	public static <T> T find(Class<T> type, Predicate<T> test) {
		Scene scene = Hateemo.getScene();
		for (int i = 0; i < scene.getEntitiesAmount(); i++)
			if (type.isInstance(scene.getEntity(i)) && test.test(type.cast(scene.getEntity(i))))
				return type.cast(scene.getEntity(i));
		return null;
	}

	/** The current scene's button with the given title. */
	public static Button button(String title) {
		return find(Button.class, b -> title.equals(b.getTitle()));
	}

	/** The current scene's button that shows the given icon. */
	public static Button button(Texture icon) {
		return find(Button.class, b -> b.getImage().getTexture() == icon);
	}

	/** The messages logged under a tag. */
	public static List<String> log(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
	}

	/** The activity goes to the background; the GL side answers the pause as its thread would. */
	public void background() {
		Thread glThread = new Thread(() -> {
			while (!(Boolean) ReflectionHelpers.getField(graphics, "pause")) Thread.yield();
			graphics.onDrawFrame(gl10);
		});
		glThread.start();
		controller.pause().stop();
		try {
			glThread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** The activity comes back to the front. */
	public void foreground() {
		controller.restart().start().resume();
		frame();
	}
}
