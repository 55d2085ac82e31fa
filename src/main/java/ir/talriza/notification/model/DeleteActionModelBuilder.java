/*
 * Chained setters gather an impression id and a timestamp, and create passes them to a new
 * DeleteActionModel. build returns that result as Object for IBuilder. A timestamp that is never
 * set stays zero.
 */
package ir.talriza.notification.model;

import ir.talriza.core.IBuilder;

public final class DeleteActionModelBuilder implements IBuilder {
	private long timestamp;
	private String impressionId;

	public final DeleteActionModel create() {
		return new DeleteActionModel(this.impressionId, this.timestamp);
	}

	public final DeleteActionModelBuilder setTimestamp(long timestamp) {
		this.timestamp = timestamp;
		return this;
	}

	public final DeleteActionModelBuilder setImpressionId(String impressionId) {
		this.impressionId = impressionId;
		return this;
	}

	@Override
	public final Object build() {
		return this.create();
	}
}
