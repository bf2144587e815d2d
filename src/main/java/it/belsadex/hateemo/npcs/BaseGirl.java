package it.belsadex.hateemo.npcs;

import it.belsadex.hateemo.Hateemo;

/***
 *
 * Base NPC: Base Girl
 *
 ***/
public class BaseGirl extends NPC {

	/**
	 * getHatsIncrease() returns 0, so this NPC adds no hat level. It is static, so each subclass
	 * hides it rather than overriding it, and callers must name the class.
	 */
	public BaseGirl(boolean hat, float x, float y){
		super(
		Hateemo.npc_1,	//texture
		hat,						//hat?
		1,							//hat level
		-5,							//offset under level 1
		x,y
		);
		
		
		//no states
		
	}
	
	//the additionnal hat level
	public static int getHatsIncrease(){ return 0; }
	

}
