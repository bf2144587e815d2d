package it.belsadex.hateemo;

import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;

/**
 * Volume is static, so every instance shares it.
 */
public class SoundManager {// used to mute or to hear sound manager ^^
	private static ArrayList<Sound> sounds = null;// sound list
	public static float volume = 1;// sound volume

	/**
	 * Takes the Sound fields as they are at construction, so they must be loaded first. A null
	 * entry makes the pause, resume and stop loops throw. tin is not in the list, so those loops
	 * never reach it.
	 */
	public SoundManager() {
		sounds = new ArrayList<Sound>();

		// add in the sound-list
		sounds.add(Hateemo.laugh);
		sounds.add(Hateemo.laugh2);
		sounds.add(Hateemo.laugh3);
		sounds.add(Hateemo.click);
		sounds.add(Hateemo.ding);
		sounds.add(Hateemo.glass);
		sounds.add(Hateemo.glassBreak);
		sounds.add(Hateemo.purchased);
		sounds.add(Hateemo.boomSound);
		sounds.add(Hateemo.touchSound);
		sounds.add(Hateemo.notification);
		sounds.add(Hateemo.wrong);
		sounds.add(Hateemo.vanish);
		sounds.add(Hateemo.mushroom);
		sounds.add(Hateemo.arrow);
		sounds.add(Hateemo.unlock);
		sounds.add(Hateemo.shield);
		sounds.add(Hateemo.ATfield);
		sounds.add(Hateemo.evasprint);
		sounds.add(Hateemo.drop);
		sounds.add(Hateemo.plusheart);
		sounds.add(Hateemo.linkclick);
		sounds.add(Hateemo.alchemic);
		sounds.add(Hateemo.swordSpin);
		sounds.add(Hateemo.swordUp);
	}

	/**
	 * Plays at the current volume, so while muted sounds play at 0.
	 */
	public void play(Sound s) {
		s.play(volume);// play a loaded sound with volume
	}

	public void play(Sound s, boolean loop) {
		if (loop)// if a loop and volume
			s.loop(volume);
		else
			s.play(volume);// if simple play and volume
	}

	public void pauseSounds() {// pause all sounds
		for (int i = 0; i < sounds.size(); i++) {
			sounds.get(i).pause();
		}
	}

	public void resumeSounds() {// resume all sounds
		for (int i = 0; i < sounds.size(); i++) {
			sounds.get(i).resume();
		}
	}

	public void stopSounds() {// stop all sounds
		for (int i = 0; i < sounds.size(); i++) {
			sounds.get(i).stop();
		}
	}

	/**
	 * Stops sounds already playing and sets all three music tracks to volume 0.
	 */
	public void muteSounds() {// mute all sounds
		volume = 0;
		stopSounds();
		Hateemo.soundtrack_00.setVolume(volume);
		Hateemo.soundtrack_01.setVolume(volume);
		Hateemo.soundtrack_menu.setVolume(volume);
	}

	/**
	 * Music comes back at 0.5 while sounds go back to 1. Sounds stopped by muting are not
	 * restarted.
	 */
	public void normalizeSounds() {// get out muteSounds
		volume = 1;
		Hateemo.soundtrack_00.setVolume(0.5f);
		Hateemo.soundtrack_01.setVolume(0.5f);
		Hateemo.soundtrack_menu.setVolume(0.5f);
	}
}
