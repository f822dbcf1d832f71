package unnamed;

import com.jarbull.efw.manager.EMidlet;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Runs the real MIDlet in MicroEmulator's headless host, in this JVM, and drives it.
 */
final class Emulator {

    static CapitoliumMidlet midlet() {
        if (EMidlet.getInstance() == null) {
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "unnamed.CapitoliumMidlet"});
        }
        return (CapitoliumMidlet) EMidlet.getInstance();
    }

    /** Destroys the MIDlet as the host does, then starts a new one on the same record stores. */
    static CapitoliumMidlet restart() throws Exception {
        if (MIDletBridge.getMIDletContext(midlet()) != null) {
            MIDletBridge.getMIDletAccess(midlet()).destroyApp(true);
        }
        LevelManager.getInstance().setCurrentLevel(0);
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        sync();
        return midlet();
    }

    /** A fresh MIDlet on the title screen: the running one is destroyed and a new one started. */
    static CapitoliumMidlet fresh() throws Exception {
        midlet();
        return restart();
    }

    static javax.microedition.lcdui.Display display() {
        return javax.microedition.lcdui.Display.getDisplay(midlet());
    }

    static Displayable shown() {
        sync();
        return display().getCurrent();
    }

    /** Waits until the event thread has handled everything sent so far, and what that sent on. */
    static void sync() {
        barrier();
        barrier();
    }

    private static void barrier() {
        final Object done = new Object();
        final boolean[] ran = new boolean[1];
        synchronized (done) {
            display().callSerially(new Runnable() {
                public void run() {
                    synchronized (done) {
                        ran[0] = true;
                        done.notify();
                    }
                }
            });
            try {
                done.wait(10000);
            } catch (InterruptedException e) {
                throw new RuntimeException(e.toString());
            }
            if (!ran[0]) {
                throw new IllegalStateException("the event thread does not answer");
            }
        }
    }

    /** Presses the key of a Canvas game action, or a number key's code, as the host does. */
    static void key(int gameActionOrCode) {
        int code = gameActionOrCode < 10 ? ((Canvas) shown()).getKeyCode(gameActionOrCode) : gameActionOrCode;
        MIDletBridge.getMIDletAccess(midlet()).getDisplayAccess().keyPressed(code);
        sync();
    }

    /** Runs n game loop steps of the shown screen on the event thread. */
    static void tick(final int n) {
        final com.jarbull.efw.manager.Screen screen = (com.jarbull.efw.manager.Screen) shown();
        display().callSerially(new Runnable() {
            public void run() {
                for (int i = 0; i < n; i++) {
                    screen.update();
                }
            }
        });
        sync();
    }

    /** The shown screen, painted into an image. */
    static Image paint() throws Exception {
        final Canvas screen = (Canvas) shown();
        final Image image = Image.createImage(screen.getWidth(), screen.getHeight());
        final java.lang.reflect.Method paint = screen.getClass().getDeclaredMethod("paint", new Class[] {Graphics.class});
        paint.setAccessible(true);
        paint.invoke(screen, new Object[] {image.getGraphics()});
        return image;
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
