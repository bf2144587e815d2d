/*
 * A dart entity that starts in the "forward" state and decreases its y by speed on every update.
 * Touching it plays a click and switches it to "hit". That state kills pending tweens, sets z to
 * 0, runs a half-second timeline that arcs the dart 24 units to a random side while tweening its
 * sprite, and then removes the dart from the scene. Power and speed are plain fields for other
 * code to read or change.
 */
package it.belsadex.hateemo.match;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Sine;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import it.belsadex.hateemo.Action;
import it.belsadex.hateemo.Entity;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.State;

public class Dart extends Entity {

    private float speed = 3;
    private int power = 0;

    public Dart(float x, float y, int power) {
        super(x, y);
        this.power = power;
        // Depth comes from the vertical position, offset by 8 and divided by the game height, so
        // darts at different heights sort by y.
        setZ((this.getY() - 8) / Hateemo.GAME_HEIGHT);
        getSprite().setScale(Hateemo.GAME_SCALE);
        getSprite().setImage(new TextureRegion(Hateemo.objects, 21, 13, 9, 13));
        setBoundsSize(48f, 48f);

        addAction("touched", Action.TOUCHED, new Action() {
            @Override
            public void actionPerformed() {
                Hateemo.soundM.play(Hateemo.click);
                Dart.this.setState("hit", true);
            }
        });

        State fState = new State() {
            @Override
            public void update(float dt) {
                // The step is speed units per update and is not scaled by dt, so the real pace
                // follows the frame rate.
                Dart.this.setY(Dart.this.getY() - speed);
            }

            @Override
            public void setState() {
            }
        };
        addState("forward", fState);

        State hitState = new State() {
            @Override
            public void update(float dt) {
            }

            @Override
            public void setState() {
                // Stops any tweens already running on the dart before the hit animation takes
                // over.
                Dart.this.getTweens().killAll();

                boolean right = Math.random() > 0.5 ? true : false;

                Dart.this.setZ(0);

                // Three tracks run in parallel. Sprite tween type 3 goes to 480 with Sine.OUT over
                // 0.5 s. The dart moves through a waypoint 12 units sideways and 12 up, to a point
                // 24 units sideways at the same y; from (100,200) going right, that is through
                // (112,212) to (124,200). A nested sequence waits 0.4 s, then takes sprite tween
                // type 4 to 0 in 0.1 s.
                Timeline.createSequence().beginParallel().push(Tween.to(Dart.this.getSprite(), 3, 0.5f).target(480).ease(Sine.OUT))
                        .push(Tween.to(Dart.this, 1, 0.5f).target(Dart.this.getX() + (right ? 24 : -24), Dart.this.getY()).waypoint(Dart.this.getX() + (right ? 12 : -12), Dart.this.getY() + 12))
                        .push(Timeline.createSequence().pushPause(0.4f).push(Tween.to(Dart.this.getSprite(), 4, 0.1f).target(0)))
                        .end().setCallback(new TweenCallback() {

                            @Override
                            public void onEvent(int arg0, BaseTween<?> arg1) {
                                // Runs when the whole timeline ends, about 0.5 s after the hit.
                                Hateemo.getScene().delEntity(Dart.this);
                            }
                        }).start(Dart.this.getTweens());
            }
        };
        addState("hit", hitState);
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getPower() {
        return power;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }
}
