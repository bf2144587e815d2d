/*
 * A wandering sphere that breaks after three touches. It follows random two-leg paths, and each
 * finished leg starts a new one; every touch plays a following hit effect and restarts the path
 * with easing. On the last touch it plays its break animation, adds a modifier of 2 to the game
 * multiplier, and spawns a centred overlay entity whose tweens drive the rest. After 30 s that
 * overlay removes the modifier, fades, and deletes both entities. exit() and the four-argument
 * newDestination replace the wandering with a one-off path.
 */
package it.belsadex.hateemo.match;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import it.belsadex.hateemo.Action;
import it.belsadex.hateemo.Animation;
import it.belsadex.hateemo.Entity;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.Sprite;
import it.belsadex.hateemo.Utils;
import it.belsadex.hateemo.scenes.GameScene;

public class Sphere extends Entity {

    //----------
    // Fields
    //----------

    private Animation animation = null;
    private Animation hitAnimation = null;
    private Animation destroy = null;

    /**
     * Touches left before the sphere breaks; the break runs when this reaches exactly 0.
     */
    private int life = 3;
    /**
     * Only a valid sphere adds to the brokenspheres statistic when it breaks.
     */
    private boolean valid = false;

    //----------
    // Constructor
    //----------

    public Sphere(float x, float y, boolean valid) {
        super(x, y);

        this.valid = valid;

        TextureRegion[] hitRegions = Utils.createSheet(Hateemo.sphere, 4, 0, 105, 1, 4, 25, 25);
        hitAnimation = new Animation(0.2f, hitRegions);

        setBounds(0, 0, (48), (48));

        TextureRegion[] regions = Utils.createSheet(Hateemo.sphere, 8, 0, 84, 1, 8, 21, 21);
        animation = new Animation(0.1f, regions);

        TextureRegion[] des = Utils.createSheet(Hateemo.sphere, 4, 0, 130, 1, 4, 21, 21);
        destroy = new Animation(0.1f, des);

        setAnimation(animation, true);

        sprite = new Sprite(animation.getKeyFrame());
        sprite.setScale(Hateemo.GAME_SCALE);

        addAction("touched", Action.TOUCHED, new Action() {
            @Override
            public void actionPerformed() {
                // Each touch cancels the current path and starts a new one eased out, which then
                // continues as normal wandering.
                newDestination(true);

                Hateemo.soundM.play(Hateemo.glass);

                // The hit effect copies the sphere's position on every update, so it follows the
                // sphere as it moves. A tween on its own manager deletes it after 0.38333333 s.
                final Entity e = new Entity(getX(), getY()) {
                    @Override
                    public void update(float dt) {
                        super.update(dt);
                        setPosition(Sphere.this.getX(), Sphere.this.getY());
                    }
                };
                e.getSprite().setImage(hitAnimation.getKeyFrame());
                e.getSprite().setScale(Hateemo.GAME_SCALE);
                e.setAnimation(hitAnimation, true);

                Tween.call(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        Hateemo.getScene().delEntity(e);
                    }
                }).delay(0.38333333f).start(e.getTweens());

                Hateemo.getScene().addEntity(e);

                life--;

                if (life == 0) {
                    Hateemo.glass.stop();
                    Hateemo.soundM.play(Hateemo.glassBreak);
                    setActive(false);
                    setAnimation(destroy, true);
                    // This stops the wandering. The follow-up timers below run on en's tween
                    // manager, so this call does not cancel them.
                    getTweens().killAll();

                    // The same boxed Float is kept so that delModifier later removes exactly the
                    // value added here.
                    final Float m = 2f;
                    final Entity en = new Entity(Hateemo.GAME_WIDTH / 2, Hateemo.GAME_HEIGHT / 2);

                    GameScene.getMultiplier().addModifier(m);

                    // After the delay, the sphere's image and animation are cleared. The overlay
                    // takes the tint (0.5, 0.3, 1) with alpha 0 and yoyos tween type 4 between its
                    // start and 0.4 forever.
                    Tween.call(new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween<?> baseTween) {
                            sprite.clearImage();
                            setAnimation(null, true);

                            en.getSprite().setImage(Hateemo.white);
                            en.getSprite().setScale(Hateemo.GAME_SCALE);
                            en.getSprite().setColor(0.5f, 0.3f, 1, 0);
                            Tween.to(en.getSprite(), 4, 0.5f)
                                    .target(0.4f)
                                    .repeatYoyo(Tween.INFINITY, 0)
                                    .start(en.getTweens());
                        }
                    }).delay(0.38333333f).start(en.getTweens());

                    // After 30 s the modifier is withdrawn and the endless yoyo is killed. A 0.3 s
                    // tween of type 4 to 0 then runs before both the sphere and the overlay are
                    // deleted.
                    Tween.call(new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween<?> baseTween) {
                            GameScene.getMultiplier().delModifier(m);

                            en.getTweens().killAll();
                            Tween.to(en.getSprite(), 4, 0.3f).target(0).setCallback(new TweenCallback() {
                                @Override
                                public void onEvent(int i, BaseTween<?> baseTween) {
                                    Hateemo.getScene().delEntity(Sphere.this);
                                    Hateemo.getScene().delEntity(en);
                                }
                            }).start(en.getTweens());
                        }
                    }).delay(30).start(en.getTweens());

                    Hateemo.getScene().addEntity(en);

                    if (Sphere.this.valid)
                        Hateemo.getStatistics().getProperty("brokenspheres").addValue(1);
                }
            }
        });
    }

    //----------
    // Methods
    //----------

    public void exit() {
        // The sphere stops wandering and is deactivated before it leaves.
        getTweens().killAll();
        setActive(false);

        // The waypoint lies at least 33 units inside each edge. The end point is 33 units outside
        // the screen on both axes, so the sphere leaves through one of the four corners.
        int x0 = (int) (Math.random() * (Hateemo.GAME_WIDTH - 66)) + 33, y0 = (int) (Math.random() * (Hateemo.GAME_HEIGHT - 66)) + 33;
        int x1 = ((Math.random() > 0.5) ? -33 : Hateemo.GAME_WIDTH + 33), y1 = ((Math.random() > 0.5) ? -33 : Hateemo.GAME_HEIGHT + 33);

        // The path length is the sum of both legs.
        float distance = Utils.getDistance(getX(), getY(), x0, y0) + Utils.getDistance(x0, y0, x1, y1);

        // Short paths are lengthened by 256, then 800 / distance is added. For example, 200
        // becomes 456, then about 457.75. At a base rate of 500 units per second and a random
        // factor of 1 to 1.5, that gives about 0.92 s to 1.37 s.
        if (distance < 384) distance += 256;
        distance += 400f / (distance / 2);

        float duration = (float) (1 + Math.random() * 0.5f) * distance / 500;

        Tween tPosition = Tween.to(this, 1, duration)
                .target(x1, y1)
                .waypoint(x0, y0);

        // The sprite's tween-type-3 value changes by plus or minus the distance, with the sign
        // chosen at random.
        Tween tRotation = Tween.to(getSprite(), 3, duration)
                .targetRelative((Math.random() > 0.5) ? distance : -distance);

        // The two tweens run in parallel over the same duration. When the timeline ends, the
        // sphere deletes itself.
        Timeline.createSequence().beginParallel()
                .push(tPosition)
                .push(tRotation)
                .end()
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        Hateemo.getScene().delEntity(Sphere.this);
                    }
                })
                .start(getTweens());
    }

    /**
     * Both points lie in the area 33 units inside the edges. The completion callback calls
     * newDestination(false), so the sphere wanders indefinitely, and only the first leg after a
     * touch uses Quad.OUT easing.
     */
    public void newDestination(boolean sprint) {
        // Killing first means a call mid-path replaces the running timeline instead of adding a
        // second one.
        getTweens().killAll();

        int x0 = (int) (Math.random() * (Hateemo.GAME_WIDTH - 66)) + 33, y0 = (int) (Math.random() * (Hateemo.GAME_HEIGHT - 66)) + 33;
        int x1 = (int) (Math.random() * (Hateemo.GAME_WIDTH - 66)) + 33, y1 = (int) (Math.random() * (Hateemo.GAME_HEIGHT - 66)) + 33;

        float distance = Utils.getDistance(getX(), getY(), x0, y0) + Utils.getDistance(x0, y0, x1, y1);

        if (distance < 384) distance += 256;
        distance += 400f / (distance / 2);

        float duration = (float) (1 + Math.random() * 0.5f) * distance / 500;

        Tween tPosition = Tween.to(this, 1, duration)
                .target(x1, y1)
                .waypoint(x0, y0);

        if (sprint) tPosition.ease(Quad.OUT);

        Tween tRotation = Tween.to(getSprite(), 3, duration)
                .targetRelative((Math.random() > 0.5) ? distance : -distance);

        Timeline.createSequence().beginParallel()
                .push(tPosition)
                .push(tRotation)
                .end()
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        newDestination(false);
                    }
                })
                .start(getTweens());
    }

    /**
     * A straight path to (x, y) that ends in the caller's callback instead of the wandering loop.
     * speed scales only the added 800 / distance term. For example, distance 100 and speed 2 give
     * 100 + 8 / 2 = 104, so the duration is 0.208 s to 0.312 s.
     */
    public void newDestination(float x, float y, float speed, TweenCallback callback) {
        getTweens().killAll();

        float distance = Utils.getDistance(getX(), getY(), x, y);
        distance += (400f / (distance / 2)) / speed;

        float duration = (float) (1 + Math.random() * 0.5f) * distance / 500;

        Tween tPosition = Tween.to(this, 1, duration)
                .target(x, y);

        Tween tRotation = Tween.to(getSprite(), 3, duration)
                .targetRelative((Math.random() > 0.5) ? distance : -distance);

        Timeline.createSequence().beginParallel()
                .push(tPosition)
                .push(tRotation)
                .end()
                .setCallback(callback)
                .start(getTweens());
    }
}
