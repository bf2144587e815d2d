/*
 * Keeps the list of active effects and changes it only at the start of a frame. addEffect and
 * delEffect put effects into pending lists, and preUpdate moves them in or out, calling
 * startEffect or endEffect, then calls applyEffect on every active effect. lateUpdate calls
 * removeEffect on each active effect, so applyEffect and removeEffect bracket the rest of the
 * frame. render draws one 12-pixel icon per active effect, chosen by its ID and spaced 40 units
 * apart.
 */
package it.belsadex.hateemo.match;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import it.belsadex.hateemo.Entity;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.Sprite;

import java.util.ArrayList;

public class Convention extends Entity {
    private Texture icons = null;
    private ArrayList<Effect> effects = null;
    private ArrayList<Effect> adding = null;
    private ArrayList<Effect> removing = null;

    public Convention() {
        super(22, 740);

        effects = new ArrayList<Effect>();
        adding = new ArrayList<Effect>();
        removing = new ArrayList<Effect>();

        icons = Hateemo.icons;
    }

    /**
     * Queues e and schedules its deletion after time seconds on this entity's tween manager. That
     * manager is advanced only in preUpdate, so the expiry follows the dt given there.
     */
    public void addEffect(float time, final Effect e) {
        adding.add(e);
        Tween.call(new TweenCallback() {
            @Override
            public void onEvent(int arg0, BaseTween<?> arg1) {
                delEffect(e);
            }
        }).delay(time).start(tweens);
    }

    public boolean delEffect(Effect e) {
        return removing.add(e);
    }

    public void clearEffects() {
        // Replaces the removal queue with a shallow copy of the active list, so the next preUpdate
        // ends every active effect. Effects still in the adding queue are not touched and will
        // start on that same call.
        removing = (ArrayList<Effect>) effects.clone();
    }

    public Effect getEffect(int i) {
        return effects.get(i);
    }

    public int getEffectsAmount() {
        return effects.size();
    }

    /**
     * Tweens run first, so expiry callbacks fired this frame queue their removals in time for the
     * loops below. Additions run before removals, so an effect added and deleted in the same frame
     * gets both startEffect and endEffect in one call.
     */
    public void preUpdate(float dt) {
        this.tweens.update(dt);
        int i;
        // Add new effects
        for (i = 0; i < adding.size(); i++) {
            effects.add(adding.get(i));
            adding.get(i).startEffect();
        }
        adding.clear();
        // Remove old effects
        for (i = 0; i < removing.size(); i++) {
            effects.remove(removing.get(i));
            removing.get(i).endEffect();
        }
        removing.clear();
        // Apply effects
        for (i = 0; i < effects.size(); i++) {
            effects.get(i).applyEffect();
        }
    }

    @Override
    public void update(float dt) {

    }

    public void lateUpdate(float dt) {
        for (int i = 0; i < effects.size(); i++) {
            effects.get(i).removeEffect();
        }
    }

    @Override
    public void render(SpriteBatch batch) {
        for (int i = 0; i < effects.size(); i++) {
            // The icon's x in the texture is ID times 12; for example, ID 3 reads the 12x12 region
            // starting at x 36. A new Sprite is built for each effect on every render.
            Sprite s = new Sprite(new TextureRegion(icons, effects.get(i).getID() * 12, 0, 12, 12));
            s.setScale(Hateemo.GAME_SCALE);
            s.setX(i * 40);
            s.draw(batch, this);
        }
    }
}
