package it.belsadex.hateemo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;

import com.badlogic.gdx.Preferences;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.example.games.basegameutils.BaseGameUtils;

import it.belsadex.hateemo.achieve.Achievement;
import it.belsadex.hateemo.links.GamesServices;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Android Games Services
 * 
 *
 */
public class AndroidGamesServices implements 
GamesServices, 
GoogleApiClient.ConnectionCallbacks, 
GoogleApiClient.OnConnectionFailedListener{

	/**
	 * Request codes tell apart the startActivityForResult calls. RC_SIGN_IN is also handed to the
	 * failure resolver.
	 */
	private int RC_SIGN_IN = 9001, REQUEST_LEADERBOARD = 7001, REQUEST_ACHIEVEMENTS = 5001;
	private Activity activity = null;
	private GoogleApiClient client = null;
	private Action onConnected = null;
	private Action finished = null;
	private HashMap<String, Achievement> achievements = null;
	private boolean declined = false;// the player cancelled sign-in, so failures no longer reopen it
	
	/**
	 * Creates a new {@link AndroidGamesServices} with the given {@link Activity}
	 * @param activity
	 */
	public AndroidGamesServices(Activity activity){
		this.activity = activity;
		
		this.initAchievements();
		
		this.client = new GoogleApiClient.Builder(activity)
		.addConnectionCallbacks(this)
		.addOnConnectionFailedListener(this)
		.addApi(Plus.API)
		.addScope(Plus.SCOPE_PLUS_LOGIN)
		.addApi(Games.API)
		.addScope(Games.SCOPE_GAMES)
		.build();
	}
	
	/**
	 * Creates the standard game achievements
	 */
	private void initAchievements(){
		// sets the achievements map
		this.achievements = new HashMap<String, Achievement>();
		
		// The first argument is what unlock receives. The map key is the user name, which save and
		// load also use in preference keys, so renaming it drops the saved flag.
		Achievement newcomer = new Achievement(CONVENTION_NEWCOMER_ID, "newcomer", 0, 0, ""){
			@Override
			public boolean checkUnlock() {
				return Hateemo.getStatistics().getProperty("matchesstarted").getValue() > 0;
			}
		};
		this.achievements.put(newcomer.getUserName(), newcomer);
		
		Achievement conqueror = new Achievement(CONQUEROR_ID, "conqueror", 1, 0, ""){
			@Override
			public boolean checkUnlock() {
				return Hateemo.getStatistics().getAchievements(true).size() >= 50;
			}
		};
		this.achievements.put(conqueror.getUserName(), conqueror);
		
		Achievement madHatter = new Achievement(MAD_HATTER_ID, "mad hatter", 2, 0, ""){
			@Override
			public boolean checkUnlock() {
				return Hateemo.getStatistics().getProperty("skinsowned").getValue() >= 1;
			}
		};
		this.achievements.put(madHatter.getUserName(), madHatter);
		
		Achievement ultimateCombo = new Achievement(ULTIMATE_COMBO_ID, "ultimate combo", 3, 0, ""){
			@Override
			public boolean checkUnlock() {
				return Hateemo.getStatistics().getProperty("maxmultiplier").getValue() >= 10;
			}
		};
		this.achievements.put(ultimateCombo.getUserName(), ultimateCombo);
		
		Achievement stellarScore = new Achievement(STELLAR_SCORE_ID, "Stellar Score", 4, 0, ""){
			@Override
			public boolean checkUnlock() {
				return GameData.getIntegerValue("record") >= 10000;
			}
		};
		this.achievements.put(stellarScore.getUserName(), stellarScore);
	}

	/**
	 * Unlocks the achievement
	 */
	@Override
	public void unlockAchievement(String achievement) {
		// Every Games call is skipped while disconnected. Nothing is queued for later.
		if(this.client.isConnected())
			Games.Achievements.unlock(this.client, achievement);
	}

	/**
	 * Shows the user's achievements
	 */
	@Override
	public void showAchievements() {
		if(this.client.isConnected())
			this.activity.startActivityForResult(Games.Achievements.getAchievementsIntent(client), REQUEST_ACHIEVEMENTS);
	}
	
	/**
	 * Checks all the achievements possibly achieved
	 */
	@Override
	public void checkAchievements(){
		for (Iterator<Achievement> iterator = this.achievements.values().iterator(); iterator.hasNext();) {
			Achievement achievement = iterator.next();
			// The local flag is set only while connected, so an achievement earned offline is sent
			// on a later check. isUnlocked goes first to skip checkUnlock.
			if(!achievement.isUnlocked() && achievement.checkUnlock() && this.isConnected()){
				this.unlockAchievement(achievement.getName());
				achievement.setUnlocked(true);
			}
		}
	}

	/**
	 * Submits the new score to the leaderboard specified by id
	 */
	@Override
	public void submitScore(String leaderboard, int score) {
		if(this.client.isConnected())
			Games.Leaderboards.submitScore(client, leaderboard, score);
	}

	/**
	 * Shows the specific leaderboard
	 */
	@Override
	public void showLeaderboard(String leaderboard) {
		if(this.client.isConnected())
			this.activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(client, leaderboard), REQUEST_LEADERBOARD);
	}

	/**
	 * Returns true if the client is connected
	 */
	@Override
	public boolean isConnected() {
		return this.client.isConnected();
	}

	/**
	 * Signs in into the GooglePlayServices
	 */
	@Override
	public void signIn(Action action) {
		// finished runs once, on the first of connect, connect failure or cancelled sign-in, and
		// is then cleared.
		this.finished = action;
		this.declined = false;
		this.client.connect();
	}

	/**
	 * Signs out from the GooglePlayServices
	 */
	@Override
	public void signOut() {
		Games.signOut(this.client);
	}

	/**
	 * Sets the signing action to be done on connection 
	 */
	@Override
	public void setOnConnectedCallback(Action onConnected) {
		// Unlike finished, this action is kept and runs on every connection.
		this.onConnected = onConnected;
	}
	
	/**
	 * OnStart Activity Lifecycle method 
	 */
	public void onStart(){
		// connects
		client.connect();
	}
	
	/**
	 * OnStop Activity Lifecycle method
	 */
	public void onStop(){
		if (client.isConnected())
			client.disconnect();
	}
	
	/**
	 * OnActivityResult Activity Lifecycle method
	 * @param requestCode
	 * @param resultCode
	 * @param intent
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent intent){
		try{
			// finishes the activities
			if(requestCode == REQUEST_ACHIEVEMENTS || requestCode == REQUEST_LEADERBOARD)
				if(resultCode == 10001)
					this.client.disconnect();
			if(requestCode == RC_SIGN_IN){
				// connects if user signed in
				if(resultCode == -1)
					this.client.connect();
				// if the action has not been completten
				else{
					this.declined = true;
					if(this.finished!=null){
						finished.actionPerformed();
						this.finished = null;
					}
				}
				
				Log.d("GAMES SERVICES", "Operation finished in onActivityResult");
			}
		}
		catch(Exception e){
			// Any error while handling a result drops the connection.
			this.client.disconnect();
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		if(this.finished!=null){
			finished.actionPerformed();
			this.finished = null;
		}
		Log.d("GAMES SERVICES", "Operation finished in onConnectionFailed");
		// finished runs before resolution is tried, so the caller learns of the failure even when
		// the resolver then opens sign-in with RC_SIGN_IN. After a cancelled sign-in only signIn
		// opens it again.
		if(!this.declined)
			BaseGameUtils.resolveConnectionFailure(activity, client, result, RC_SIGN_IN, "Error.");	
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		Log.d("GAMES SERVICES", "Operation finished in onConnected");
		if(this.finished!=null){
			finished.actionPerformed();
			this.finished = null;
		}
		
		if(this.onConnected != null)
			this.onConnected.actionPerformed();
	}

	@Override
	public void onConnectionSuspended(int cause) {
		Log.d("GAMES SERVICES", "Operation finished in onConnectionSuspended");
		// A suspended connection is reconnected at once.
		this.client.connect();
	}

	@Override
	public void save(Preferences prefs) {
		for (Iterator<String> iterator = this.achievements.keySet().iterator(); iterator.hasNext();) {
			String key = iterator.next();
			// Keys are the prefixed user names, for example "google_ach_newcomer".
			prefs.putBoolean("google_ach_"+key, this.achievements.get(key).isUnlocked());
		}
		
		// gets the current version
		int version = 0;
		try {
			PackageInfo pinfo = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0);
			// If the lookup fails, version stays 0. That still marks the prefs as saved by this
			// code.
			version = pinfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		prefs.putInteger("app_version", version);
	}

	@Override
	public void load(Preferences prefs) {
		for (Iterator<String> iterator = this.achievements.keySet().iterator(); iterator.hasNext();) {
			String key = iterator.next();
			// A missing key reads as false, so achievements added later start locked.
			this.achievements.get(key).setUnlocked(prefs.getBoolean("google_ach_"+key));
		}
	
		// A missing app_version (-1) means these prefs were never saved here, so the record is
		// reset to 0.
		if(prefs.getInteger("app_version", -1) == -1)
			GameData.setValue("record", 0);
	}
}
