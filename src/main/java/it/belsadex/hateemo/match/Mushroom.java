/*
 * A mushroom entity that wobbles, sheds green dust every half second, and after six seconds, or
 * when touched, removes itself with a larger burst. While it is in the scene, each update gives
 * every NPC other than its owner within 64 units a one-time speed boost of 0.5 and a bluish tint.
 * The record of boosted NPCs is static, so it is shared by all mushrooms and pruned of NPCs that
 * have left the scene.
 */
package it.belsadex.hateemo.match;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import it.belsadex.hateemo.Action;
import it.belsadex.hateemo.Entity;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.Utils;
import it.belsadex.hateemo.npcs.NPC;

import java.util.ArrayList;
import java.util.Iterator;

public class Mushroom extends Entity {

    //----------
    // Affected NPCs (shared by all mushrooms)
    //----------

    private static ArrayList<NPC> entities = new ArrayList<NPC>();

    //----------
    // Fields
    //----------

    private NPC owner = null;

    //----------
    // Constructor
    //----------

    public Mushroom(NPC owner, float x, float y) {
        super(x, y);
        this.owner = owner;

        // Depth is derived from y, offset by 8 and divided by the game height; for example, y = 8
        // gives z = 0.
        setZ((getY() - 8) / Hateemo.GAME_HEIGHT);

        getSprite().setScale(Hateemo.GAME_SCALE);
        getSprite().setImage(new TextureRegion(Hateemo.objects, 8, 13, 13, 11));
        getSprite().setRotation(-6);

        setBoundsSize(39, 33);

        // Rotation
        Tween.to(getSprite(), 3, 0.5f)
                .target(6)
                .repeatYoyo(Tween.INFINITY, 0)
                .start(getTweens());

        Tween.call(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                float direction = (float) (2 * Math.random() * Math.PI);
                // The dust appears 56 units from the mushroom at a uniformly random angle.
                Dust d = new Dust((float) (getX() + Math.cos(direction) * 56), (float) (getY() + Math.sin(direction) * 56), true);
                d.getSprite().setColor(0, 0.9f, 0, 0.7f);
                Hateemo.getScene().addEntity(d);
                // This reschedules the same callback, so dust keeps appearing every 0.5 s until
                // the tweens are killed.
                Tween.call(this).delay(0.5f).start(getTweens());
            }
        }).delay(0.5f).start(getTweens());

        Tween.call(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                // On expiry the touch action runs, so a timed-out mushroom ends exactly as a
                // touched one does.
                getActions().get("touched").getAction().actionPerformed();
            }
        }).delay(6).start(getTweens());

        // On touch
        addAction("touched", Action.TOUCHED, new Action() {
            @Override
            public void actionPerformed() {
                Hateemo.soundM.play(Hateemo.mushroom);

                // Killing the tweens first stops the dust loop and the six-second timer, so
                // neither fires again after removal.
                getTweens().killAll();

                Dust d = new Dust(getX(), getY() + 16, true);
                d.getSprite().setScale(d.getSprite().getScaleX() * 2);
                d.getSprite().setColor(0, 0.9f, 0, 0.9f);
                Hateemo.getScene().addEntity(d);

                Hateemo.getScene().delEntity(Mushroom.this);
            }
        });
    }

    @Override
    public void update(float dt) {
        super.update(dt);

        // Affect nearby NPCs once
        for(int i = 0; i < Hateemo.getScene().getEntitiesAmount(); i++) {
            if (Hateemo.getScene().getEntity(i) instanceof NPC) {
                NPC n = (NPC) Hateemo.getScene().getEntity(i);
                if (Utils.getDistance(getX(), getY(), n.getX(), n.getY()) < 64) {
                    // The owner is never affected, and the contains check limits the boost to once
                    // per NPC. Only the RGB values are replaced; the NPC's current alpha c.a is
                    // kept.
                    if (!entities.contains(n) && n != owner) {
                        n.setSpeed(n.getSpeed() + .5f);

                        Color c = n.getSprite().getColor();
                        n.getSprite().setColor(0.75f, 0.75f, 1, c.a);
                        entities.add(n);
                    }
                }
            }
        }

        // Cleanup
        Iterator<NPC> i = entities.iterator();
        // NPCs that are no longer in the scene are dropped here. If the same NPC object is added
        // back later, it can be boosted again.
        while(i.hasNext()) {
            NPC n = i.next();
            if (!Hateemo.getScene().containsEntity(n))
                i.remove();
        }
    }
}
