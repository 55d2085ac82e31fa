/*
 * Collects the fields of a ClickActionModel through chained setters, each returning this, and
 * hands them to its constructor in create. build returns that same result typed as Object so the
 * builder fits the IBuilder interface. Fields left unset reach the constructor as null, or as zero
 * for delay.
 */
package ir.talriza.notification.model;

import ir.talriza.core.IBuilder;
import ir.talriza.core.model.TargetModel;

public final class ClickActionModelBuilder implements IBuilder {
	private String deepLink;
	private String url;
	private TargetModel targetModel;
	private String label;
	private String message;
	private long delay;

	public final ClickActionModel create() {
		// Argument order must match the ClickActionModel constructor: target, message, delay, url,
		// label, then deep link.
		return new ClickActionModel(this.targetModel, this.message, this.delay, this.url, this.label, this.deepLink);
	}

	public final ClickActionModelBuilder setDelay(long delay) {
		this.delay = delay;
		return this;
	}

	public final ClickActionModelBuilder setTargetModel(TargetModel targetModel) {
		this.targetModel = targetModel;
		return this;
	}

	public final ClickActionModelBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	public final ClickActionModelBuilder setDeepLink(String deepLink) {
		this.deepLink = deepLink;
		return this;
	}

	@Override
	public final Object build() {
		return this.create();
	}
}
