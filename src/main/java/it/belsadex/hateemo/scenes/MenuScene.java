/*
 * Builds the game's main menu: a drifting, lightened background, a bouncing logo, and a set of
 * buttons that slide in from outside the screen and each switch scene or trigger a platform
 * service when touched. The constructors set up or reuse the background, then call init, which
 * creates and adds every other entity and starts its entry tween. Button actions call laughStop
 * before leaving, so a laugh started by show or by a logo tap is cut off when another scene takes
 * over. The background entity is handed to the store, medals and info scenes so they can share it.
 */
package it.belsadex.hateemo.scenes;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Elastic;
import aurelienribon.tweenengine.equations.Expo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import it.belsadex.hateemo.Action;
import it.belsadex.hateemo.Entity;
import it.belsadex.hateemo.Font;
import it.belsadex.hateemo.GameData;
import it.belsadex.hateemo.Hateemo;
import it.belsadex.hateemo.Languages;
import it.belsadex.hateemo.Panel;
import it.belsadex.hateemo.SaveData;
import it.belsadex.hateemo.Scene;
import it.belsadex.hateemo.SoundManager;
import it.belsadex.hateemo.gui.Button;
import it.belsadex.hateemo.gui.Component;
import it.belsadex.hateemo.links.GamesServices;
import it.belsadex.hateemo.links.Giftiz;

public class MenuScene extends Scene
{
   /**
    * Either built by the no-argument constructor or received from another scene through the second
    * constructor; init passes it on to the store, medals and info scenes.
    */
   private Entity background = null;
   
   // Elementi grafici
   private Entity logo = null;

   public MenuScene()
   {
      // Background
      background = new Entity(Hateemo.GAME_WIDTH / 2, Hateemo.GAME_HEIGHT / 2)
      {
         // Random starting angle in [0, 7) radians, so each new menu starts its drift at a
         // different point of the ellipse.
         private double count = Math.random() * 7;

         @Override
         public void update(float dt)
         {
            // Moves along an ellipse centered on the screen, 220 units wide each way horizontally
            // and 360 vertically; with count at 0 the sprite sits 220 to the right of center.
            setPosition(Hateemo.GAME_WIDTH / 2 + (float)(Math.cos(count) * 220), Hateemo.GAME_HEIGHT / 2 + (float)(Math.sin(count) * 360));
            // The angle grows by a fixed 0.004 on every update call and ignores dt, so drift speed
            // follows the frame rate rather than elapsed time.
            count += .004f;
            super.update(dt);
         }
         
         @Override
         public void render(SpriteBatch batch)
         {
            super.render(batch);
            // The white texture is drawn at 40% opacity after the sprite, so it washes the
            // background out behind the menu elements.
            batch.setColor(1f, 1f, 1f, 0.4f);
            batch.draw(Hateemo.white, 0, 0);
         }
      };
      background.getSprite().setImage(Hateemo.background_menu);
      background.getSprite().setScale(Hateemo.GAME_SCALE);
      background.setZ(2);
      addEntity(background);
      
      // init runs after the background is added, so the background entity comes first in the
      // scene.
      init();

      // Conteggio l'avvio del gioco per la richiesta di valutazione
      Hateemo.getAppRater().appLaunched();
   }

   /**
    * Used when coming back from a scene that already owns a background, which keeps the drift
    * position continuous. It does not call appLaunched, so only the no-argument constructor counts
    * a launch for the rating prompt.
    */
   public MenuScene(Entity background)
   {
      this.background = background;
      addEntity(this.background);
      
      init();
   }
   
   private void init()
   {
      // Logo
      logo = new Entity(Hateemo.GAME_WIDTH / 2, 687);
      logo.getSprite().setImage(Hateemo.logo);
      // The touch bounds are the sprite size times GAME_SCALE, matching the scale the logo tween
      // settles on.
      logo.setBounds(0, 0, logo.getSprite().getWidth() * Hateemo.GAME_SCALE, logo.getSprite().getHeight() * Hateemo.GAME_SCALE);
      logo.addAction("logo", Action.TOUCHED, new Action()
      {
         public void actionPerformed()
         {
            // Fermo le risate
            laughStop();
            // Ridiamo
            laughPlay();
            // Animo il logo
            Tween.to(logo.getSprite(), 2, 1.2f).waypoint(2f).target(Hateemo.GAME_SCALE).ease(Elastic.OUT).start(logo.getTweens());
            // Aggiungo un logoclick alle statistiche
            Hateemo.getStatistics().getProperty("logoclicks").addValue(1);
         }
      });
      addEntity(logo);
      // Entry animation: the same scale tween without the waypoint, so the logo grows into place
      // once when the menu opens.
      Tween.to(logo.getSprite(), 2, 1.2f).target(Hateemo.GAME_SCALE).ease(Elastic.OUT).start(logo.getTweens());
      
      // Play Button
      Button play = new Button(Languages.getString("PLAY"), new Color(0.3f, 1f, 0.6f, 1), Component.Shape.ROUND, -125, Hateemo.GAME_HEIGHT / 2 + 150, 250, 50)
      {
         private Panel panel = null;
         private Font font = null;
         
         // Init
         {
            font = new Font(Hateemo.font_1);
            font.setColor(0, 0, 0, 1);
            // Sizes the record label from its text: width plus 14 and height plus 10 padding,
            // placed 41 units below the button. The height is measured only here.
            panel = new Panel(getX(), getY() - 41, (int)font.getBounds(Languages.getString("RECORD") + ": " + GameData.getIntegerValue("record")).width + 14, (int)font.getBounds(Languages.getString("RECORD") + ": " + GameData.getIntegerValue("record")).height + 10);
         }
         
         public void update(float dt)
         {
            super.update(dt);
            panel.update(dt);
            // Width is measured again on every update so the panel keeps fitting if the stored
            // record changes; the panel also follows the button while it slides.
            panel.setWidth((int)font.getBounds(Languages.getString("RECORD") + ": " + GameData.getIntegerValue("record")).width + 14);
            panel.setPosition(getX(), getY() - 41);
         }
         
         public void render(SpriteBatch batch)
         {
            super.render(batch);
            panel.render(batch);
            // The text is drawn at x - 1 and y - 39, two units above the panel's y of getY() - 41,
            // so it lies inside the panel padding.
            font.drawMultiline(batch, Languages.getString("RECORD") + ": " + GameData.getIntegerValue("record"), (int)getX() - 1, (int)getY() - 39);
         }
      };
      play.addAction("released", Action.TOUCHED, new Action()
      {
         public void actionPerformed()
         {
            Hateemo.soundtrack_menu.stop();
            laughStop();
            // Only this action stops the menu soundtrack before leaving; the store, medals and
            // info actions stop just the laughs.
            Hateemo.setScene(new GameScene());
         }
      });
      addEntity(play);
      Tween.to(play, 2, .8f).target(Hateemo.GAME_WIDTH / 2).ease(Expo.OUT).start(play.getTweens());
      
      // Store Button
      Button store = new Button(Languages.getString("STORE"), new Color(0.3f, 1f, 0.6f, 1), Component.Shape.ROUND, Hateemo.GAME_WIDTH + 125, Hateemo.GAME_HEIGHT / 2 + 15, 250, 50)
      {
         private Panel panel = null;
         private Font font = null;
         
         // Init
         {
            font = new Font(Hateemo.font_1);
            font.setColor(0, 0, 0, 1);
            // Same label layout as the play button, but showing the stored hat count.
            panel = new Panel(getX(), getY() - 41, (int)font.getBounds(Languages.getString("HATS") + ": " + GameData.getIntegerValue("hats")).width + 14, (int)font.getBounds(Languages.getString("HATS") + ": " + GameData.getIntegerValue("hats")).height + 10);
         }
         
         public void update(float dt)
         {
            super.update(dt);
            panel.update(dt);
            panel.setWidth((int)font.getBounds(Languages.getString("HATS") + ": " + GameData.getIntegerValue("hats")).width + 14);
            panel.setPosition(getX(), getY() - 41);
         }
         
         public void render(SpriteBatch batch)
         {
            super.render(batch);
            panel.render(batch);
            font.drawMultiline(batch, Languages.getString("HATS") + ": " + GameData.getIntegerValue("hats"), (int)getX() - 1, (int)getY() - 39);
         }
      };
      store.addAction("released", Action.TOUCHED, new Action()
      {
         public void actionPerformed()
         {
            laughStop();
            Hateemo.setScene(new StoreScene(background));
         }
      });
      addEntity(store);
      Tween.to(store, 2, .8f).target(Hateemo.GAME_WIDTH / 2).ease(Expo.OUT).start(store.getTweens());
      
      // Medals Button
      Button medals = new Button(Languages.getString("MEDALS"), new Color(0.3f, 1f, 0.6f, 1), Component.Shape.ROUND, -125, Hateemo.GAME_HEIGHT / 2 - 120, 250, 50)
      {
         private Panel panel = null;
         private Font font = null;
         
         // Init
         {
            font = new Font(Hateemo.font_1);
            font.setColor(0, 0, 0, 1);
            // The label reads unlocked over total achievements, such as 3/12, from
            // getAchievements(true) and getAchievements().
            panel = new Panel(getX(), getY() - 41, (int)font.getBounds(Hateemo.getStatistics().getAchievements(true).size() + "/" + Hateemo.getStatistics().getAchievements().size()).width + 14, (int)font.getBounds(Hateemo.getStatistics().getAchievements(true).size() + "/" + Hateemo.getStatistics().getAchievements().size()).height + 10);
         }
         
         public void update(float dt)
         {
            super.update(dt);
            panel.update(dt);
            panel.setWidth((int)font.getBounds(Hateemo.getStatistics().getAchievements(true).size() + "/" + Hateemo.getStatistics().getAchievements().size()).width + 14);
            panel.setPosition(getX(), getY() - 41);
         }
         
         public void render(SpriteBatch batch)
         {
            super.render(batch);
            panel.render(batch);
            font.drawMultiline(batch, "" + Hateemo.getStatistics().getAchievements(true).size() + "/" + Hateemo.getStatistics().getAchievements().size(), (int)getX() - 1, (int)getY() - 39);
         }
      };
      medals.addAction("released", Action.TOUCHED, new Action()
      {
         public void actionPerformed()
         {
            laughStop();
            Hateemo.setScene(new MedalsScene(background));
         }
      });
      addEntity(medals);
      Tween.to(medals, 2, .8f).target(Hateemo.GAME_WIDTH / 2).ease(Expo.OUT).start(medals.getTweens());
      
      // Info Button
      Button info = new Button("?", new Color(0.1f, 0.88f, 0.4f, 1), Component.Shape.ROUND, Hateemo.GAME_WIDTH / 2, -25, 50, 50);
      info.addAction("released", Action.TOUCHED, new Action()
      {
         public void actionPerformed()
         {
            laughStop();
            Hateemo.setScene(new InfoScene(background));
         }
      });
      addEntity(info);
      Tween.to(info, 3, .8f).target(170).ease(Expo.OUT).start(info.getTweens());
      
      // Giftiz Button
      final Button giftiz = new Button("", new Color(0.7f, 0.8f, 1f, 1), Component.Shape.ROUND, Hateemo.GAME_WIDTH - 129, -50, 58, 58);
      // Registers a callback so that a change reported by the Giftiz link redraws this button with
      // the new state.
      Hateemo.getGiftiz().setUpdateCallback(new Action()
      {
         public void actionPerformed()
         {
            setGiftizImage(giftiz);
         }         
      });
      // Applies the current state once right away, so the button is correct before any callback
      // fires.
      setGiftizImage(giftiz);
      giftiz.addAction("released", Action.TOUCHED, new Action()
      {
         public void actionPerformed()
         {
            Hateemo.getGiftiz().onClick();
         }
      });
      addEntity(giftiz);
      Tween.to(giftiz, 3, .8f).target(207).ease(Expo.OUT).start(giftiz.getTweens());
      
      // Volume Button
      final Button volume = new Button("", new Color(1f, 1f, 0.4f, 1), Component.Shape.ROUND, Hateemo.GAME_WIDTH / 2 - 130, -25, 50, 50);
      // The icon's starting state comes from the saved mute flag, not from SoundManager.volume.
      if(GameData.getBooleanValue("mute") == false)
      {
         volume.getImage().setImage(Hateemo.noteon);
      }
      else
      {
         volume.getImage().setImage(Hateemo.noteoff);
      }
      volume.addAction("released", Action.TOUCHED, new Action()
      {
         public void actionPerformed()
         {
            // The toggle is decided by the live volume: exactly 1 counts as unmuted, and any other
            // value is treated as muted and restored to normal.
            if(SoundManager.volume == 1)
            {
               Hateemo.soundM.muteSounds();
               volume.getImage().setImage(Hateemo.noteoff);
               GameData.setValue("mute", true);
            }
            else
            {
               Hateemo.soundM.normalizeSounds();
               volume.getImage().setImage(Hateemo.noteon);
               GameData.setValue("mute", false);
            }
            // Persists the mute flag at once, so the choice survives a restart; show reads it
            // again the next time the menu opens.
            SaveData.save();
         }
      });
      addEntity(volume);
      Tween.to(volume, 3, .8f).target(145).ease(Expo.OUT).start(volume.getTweens());
      
      // Achievements Button
      final Button achi = new Button("", new Color(0.7f, 0.5f, 1f, 1), Component.Shape.ROUND, Hateemo.GAME_WIDTH / 2 + 65, -25, 50, 50);
      achi.getImage().setImage(Hateemo.achievement);
      achi.addAction("achi", Action.TOUCHED, new Action()
      {
         public void actionPerformed()
         {
            // When the player is not connected, a touch only starts sign-in and does not open the
            // achievements afterwards; a second touch is needed.
            if(Hateemo.getGamesServices().isConnected())
            {
               Hateemo.getGamesServices().showAchievements();
            }
            else
            {
               Hateemo.getGamesServices().signIn(null);
            }
         }
      });
      addEntity(achi);
      Tween.to(achi, 3, .8f).target(145).ease(Expo.OUT).start(achi.getTweens());
      
      // Leaderboard Button
      final Button leader = new Button("", new Color(1f, 0.7f, 0.2f, 1), Component.Shape.ROUND, Hateemo.GAME_WIDTH / 2 - 65, -25, 50, 50);
      leader.getImage().setImage(Hateemo.leader);
      leader.addAction("leader", Action.TOUCHED, new Action()
      {
         public void actionPerformed()
         {
            if(Hateemo.getGamesServices().isConnected())
            {
               // Same pattern as the achievements button, but opens the leaderboard with the id
               // from GamesServices.LEADERBOARD_ID.
               Hateemo.getGamesServices().showLeaderboard(GamesServices.LEADERBOARD_ID);
            }
            else
            {
               Hateemo.getGamesServices().signIn(null);
            }
         }
      });
      addEntity(leader);
      Tween.to(leader, 3, .8f).target(145).ease(Expo.OUT).start(leader.getTweens());
      
      // Facebook Share
      final Button face = new Button("", new Color(0.4f, 0.6f, 1f, 1), Component.Shape.ROUND, Hateemo.GAME_WIDTH / 2 + 130, -25, 50, 50);
      face.getImage().setImage(Hateemo.facebook);
      face.addAction("face", Action.TOUCHED, new Action()
      {
         public void actionPerformed()
         {
            Hateemo.getFacebookSharer().shareOnFacebook();
         }
      });
      addEntity(face);
      Tween.to(face, 3, .8f).target(145).ease(Expo.OUT).start(face.getTweens());
      
      // Exit Button
      Button exit = new Button("", new Color(1f, 0.4f, 0.4f, 1), Component.Shape.ROUND, Hateemo.GAME_WIDTH / 2, -25, 50, 50);
      exit.getImage().setImage(Hateemo.onoff);
      exit.addAction("released", Action.TOUCHED, new Action()
      {
         public void actionPerformed()
         {
            // Asks libGDX to end the application; no save is made here, since the volume toggle
            // already saves its own change.
            Gdx.app.exit();
         }
      });
      addEntity(exit);
      Tween.to(exit, 3, .8f).target(105).ease(Expo.OUT).start(exit.getTweens());
   }
   
   /**
    * Maps the Giftiz state to the button. Hidden states turn off both rendering and input, so an
    * invisible button also cannot be touched.
    */
   private void setGiftizImage(Button button)
   {
      Giftiz.GiftizState state = Hateemo.getGiftiz().getGiftizState();
      
      // Shifts the icon up by 2 units on every call, whatever the state.
      button.getImage().setPosition(0, 2);
      
      switch(state)
      {
      case INVISIBLE:
         button.setRendering(false);
         button.setActive(false);
         break;
      case NORMAL:
         button.setRendering(true);
         button.setActive(true);
         button.getImage().setImage(Hateemo.giftiz_normal);
         break;
      case BADGE:
         button.setRendering(true);
         button.setActive(true);
         button.getImage().setImage(Hateemo.giftiz_badge);
         break;
      case WARNING:
         button.setRendering(true);
         button.setActive(true);
         button.getImage().setImage(Hateemo.giftiz_warning);
         break;
      // Any state not listed above is handled like INVISIBLE.
      default:
         button.setRendering(false);
         button.setActive(false);
         break;
      }
   }
   
   /**
    * Stops all three laugh sounds, since the caller does not track which one laughPlay picked.
    */
   protected void laughStop()
   {
      Hateemo.laugh.stop();
      Hateemo.laugh2.stop();
      Hateemo.laugh3.stop();
   }
   
   protected void laughPlay()
   {
      // Math.random() returns a value in [0, 1), so the index is 0, 1 or 2 with equal chance; for
      // example 0.7 × 3 = 2.1 truncates to 2 and plays laugh3.
      int random = (int)(Math.random() * 3);
      switch(random)
      {
      case 0:
         Hateemo.soundM.play(Hateemo.laugh);
         break;
      case 1:
         Hateemo.soundM.play(Hateemo.laugh2);
         break;
      case 2:
         Hateemo.soundM.play(Hateemo.laugh3);
         break;
      default:
         Hateemo.soundM.play(Hateemo.laugh3);
         break;
      }
   }

   @Override
   public void show()
   {
      // Mute is applied before the laugh and the soundtrack start, so a muted player hears neither
      // when the menu appears.
      if (GameData.getBooleanValue("mute"))
      {
         Hateemo.soundM.muteSounds();
      }
      
      laughPlay();
      
      // The soundtrack is started on every show; leaving for the game stops it in the play action,
      // while the other buttons leave it playing.
      Hateemo.soundtrack_menu.play();
      
      // Check for updates
      Hateemo.getAnalytics().checkUpdates();
   }

   /**
    * Left empty, like the other hooks below it; all per-frame work in this menu happens in the
    * entities' own update and render methods.
    */
   @Override
   public void preUpdate(float delta)
   {
      
   }

   @Override
   public void lateUpdate(float delta)
   {
      
   }

   @Override
   public void preRender(SpriteBatch batch)
   {
      
   }

   @Override
   public void lateRender(SpriteBatch batch)
   {
      
   }

   @Override
   public void resize(int width, int height)
   {
      
   }

   /**
    * Nothing is stopped or released when the scene is hidden; the button actions handle sound
    * themselves before calling setScene.
    */
   @Override
   public void hide()
   {
      
   }

   @Override
   public void pause()
   {
      
   }

   @Override
   public void resume()
   {
      
   }

   @Override
   public void dispose()
   {
      
   }
}
