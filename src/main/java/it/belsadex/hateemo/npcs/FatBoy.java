package it.belsadex.hateemo.npcs;

import it.belsadex.hateemo.Hateemo;

/***
 *
 * Base NPC: Fat Boy
 *
 ***/
public class FatBoy extends NPC {

	public FatBoy(boolean hat, float x, float y){
		super(
		Hateemo.npc_2,	//texture
		hat,						//hat?
		3,							//hat level
		-5,							//offset under level 1
		x,y
		);
		
		//basic life level
		setLifesLevel(2);
		
	}
	
	/**
	 * Each hold adds 1 to speed, so the gain builds up over repeated holds. Without a hat,
	 * hats(-5, false) is also called.
	 */
	public void hold(){
	
		super.hold();
		
		if(!hasHat())
			hats(-5,false);
			
		setSpeed(getSpeed()+1);
		
	}
	
	//the additionnal hat level
	public static int getHatsIncrease(){ return 1; }
	

}
