/*
 * Snapshots the running device's android.os.Build values at construction; HttpClient uses such a
 * snapshot to build its user agent. Package-private setters let code in the same package overwrite
 * some captured values, and equals, hashCode and toString combine the fields.
 */
package com.evtetec.dtss.unid;

import android.annotation.SuppressLint;
import android.os.Build;

public final class DeviceDetails {
	@SuppressLint("HardwareIds")
	DeviceDetails() {
		this.osRelease = Build.VERSION.RELEASE;
		this.sdkVersion = Build.VERSION.SDK_INT;
		this.codename = Build.VERSION.CODENAME;
		this.bootloader = Build.BOOTLOADER;
		this.display = Build.DISPLAY;
		this.hardware = Build.HARDWARE;
		this.host = Build.HOST;
		this.buildId = Build.ID;
		this.manufacturer = Build.MANUFACTURER;
		this.model = Build.MODEL;
		this.product = Build.PRODUCT;
		// The build serial is read only below API 26; from 26 on it stays null unless setSerial is
		// called.
		if (Build.VERSION.SDK_INT < 26)
			this.serial = Build.SERIAL;
	}

	private String osRelease;

	private int sdkVersion;

	private String codename;

	private String bootloader;

	private String display;

	private String hardware;

	private String host;

	private String buildId;

	private String manufacturer;

	private String model;

	private String product;

	private String serial;

	public String getOsRelease() {
		return osRelease;
	}

	public int getSdkVersion() {
		return sdkVersion;
	}

	public String getCodename() {
		return codename;
	}

	public String getBootloader() {
		return bootloader;
	}

	public String getDisplay() {
		return display;
	}

	public String getHardware() {
		return hardware;
	}

	public String getHost() {
		return host;
	}

	public String getBuildId() {
		return buildId;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public String getModel() {
		return model;
	}

	public String getProduct() {
		return product;
	}

	public String getSerial() {
		return serial;
	}

	/**
	 * Of the captured values, osRelease, codename and model have no setter.
	 */
	void setSdkVersion(final int sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	void setSerial(final String serial) {
		this.serial = serial;
	}

	void setBootloader(final String bootloader) {
		this.bootloader = bootloader;
	}

	void setDisplay(final String display) {
		this.display = display;
	}

	void setHardware(final String hardware) {
		this.hardware = hardware;
	}

	void setHost(final String host) {
		this.host = host;
	}

	void setBuildId(final String buildId) {
		this.buildId = buildId;
	}

	void setManufacturer(final String manufacturer) {
		this.manufacturer = manufacturer;
	}

	void setProduct(final String product) {
		this.product = product;
	}

	@Override
	public int hashCode() {
		// Sums each field's hash, with nulls as 0, and adds 217. Hardware is left out, and the sum
		// does not depend on field order.
		int result = 0;
		result += sdkVersion;

		result += (osRelease == null ? 0 : osRelease.hashCode());
		result += (codename == null ? 0 : codename.hashCode());
		result += (bootloader == null ? 0 : bootloader.hashCode());
		result += (display == null ? 0 : display.hashCode());
		result += (host == null ? 0 : host.hashCode());
		result += (buildId == null ? 0 : buildId.hashCode());
		result += (manufacturer == null ? 0 : manufacturer.hashCode());
		result += (model == null ? 0 : model.hashCode());
		result += (product == null ? 0 : product.hashCode());
		result += (serial == null ? 0 : serial.hashCode());
		return 217 + result;
	}

	@Override
	public boolean equals(Object obj) {
		// Compares every captured field except hardware, ignoring case; serial is compared
		// null-safely, so two nulls match.
		if (!(obj instanceof DeviceDetails))
			return false;
		if (obj == this)
			return true;
		DeviceDetails that = (DeviceDetails) obj;

		boolean serialMatch = (serial != null) ? serial.equalsIgnoreCase(that.serial) : (that.serial == null) ? true : false;
		return osRelease.equalsIgnoreCase(that.osRelease) &&
						sdkVersion == that.sdkVersion &&
						codename.equalsIgnoreCase(that.codename) &&
						bootloader.equalsIgnoreCase(that.bootloader) &&
						display.equalsIgnoreCase(that.display) &&
						host.equalsIgnoreCase(that.host) &&
						buildId.equalsIgnoreCase(that.buildId) &&
						manufacturer.equalsIgnoreCase(that.manufacturer) &&
						model.equalsIgnoreCase(that.model) &&
						product.equalsIgnoreCase(that.product) &&
						serialMatch;
	}

	@Override
	public String toString() {
		// Concatenates non-null values with no separators, so fields can't be told apart: release
		// "13", SDK 33 and codename "REL" begin "1333REL".
		StringBuilder builder = new StringBuilder();

		if (osRelease != null)
			builder.append(osRelease);
		// sdkVersion is skipped when it is not positive.
		if (sdkVersion > 0)
			builder.append(Integer.toString(sdkVersion));
		if (codename != null)
			builder.append(codename);
		if (bootloader != null)
			builder.append(bootloader);
		if (display != null)
			builder.append(display);
		if (hardware != null)
			builder.append(hardware);
		if (host != null)
			builder.append(host);
		if (buildId != null)
			builder.append(buildId);
		if (manufacturer != null)
			builder.append(manufacturer);
		if (model != null)
			builder.append(model);
		if (product != null)
			builder.append(product);
		if (serial != null)
			builder.append(serial);
		return builder.toString();
	}
}
