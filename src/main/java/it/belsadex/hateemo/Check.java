package it.belsadex.hateemo;

public abstract class Check
{
	//check to see if our condition is true
	public abstract Boolean isSatisfied();
}
