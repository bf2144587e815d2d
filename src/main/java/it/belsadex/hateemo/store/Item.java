/*
 * Abstract store entry that carries display text, a category tag, a price and an optional product
 * SKU, plus two mutable flags: purchased and unlocked. Concrete entries supply what a purchase
 * does and when the entry becomes available. Store sets both flags through the protected setters
 * and polls checkUnlock. Entries tagged "money" must carry a SKU.
 */
package it.belsadex.hateemo.store;

public abstract class Item {
	
	private String name = null;
	private String userName = null;
	private String description = null;
	private String tag = null;
	
	private boolean purchased = false;
	private boolean unlocked = false;
	private String sku = null;
	
	private int id;
	private int level;
	private int price = 0;

	/**
	 * Fields are assigned in parameter order, except that tag is read before it is stored.
	 */
	public Item(String name, String userName, String sku, int id, int level, int price, boolean unlocked, String tag, String description) {
		this.name = name;
		this.userName = userName;
		this.sku = sku;
		// tag must be non-null because equals is called on it, so a null tag throws
		// NullPointerException. A "money" entry with no SKU is rejected before the remaining
		// fields are assigned.
		if (tag.equals("money") && sku == null) {
			throw new RuntimeException("SKU cannot be null in a purchasable item");
		}
		this.id = id;
		this.level = level;
		this.description = description;
		this.tag = tag;
		this.unlocked = unlocked;
		this.price = price;
	}
	
	public boolean isPurchased() {
		return purchased;
	}
	
	protected void setPurchased(boolean purchased) {
		this.purchased = purchased;
	}
	
	public boolean isUnlocked() {
		return unlocked;
	}
	
	protected void setUnlocked(boolean unlocked) {
		this.unlocked = unlocked;
	}
	
	public String getName() {
		return name;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public String getSKU() {
		return sku;
	}
	
	public int getID() {
		return id;
	}
	
	public int getLevel() {
		return level;
	}
	
	public int getPrice() {
		return price;
	}
	
	public String getDescription() {
		return description;
	}
	
	public String getTag() {
		return tag;
	}

	/**
	 * Polled by Store.update after each purchase and load. Returning true only ever sets the
	 * unlocked flag, never clears it.
	 */
	protected abstract boolean checkUnlock();
	
	/**
	 * Called by Store.purchase after purchased has already been set to true, so an override may
	 * reset it.
	 */
	protected abstract void performPurchase();
	
}
