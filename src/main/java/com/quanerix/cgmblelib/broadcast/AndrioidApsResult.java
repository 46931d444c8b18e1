/*
 * Mutable holder for one glucose reading bound for APS broadcasts: time, current and raw values,
 * direction text, the electric_w and electric_b readings, tmp, noise and unit text.
 * BroadcastSendUtil.sendData fills it through the constructor, and AndroidApsContainer.getSendData
 * reads it back through the getters into a JSON object whose keys equal the field names.
 */
package com.quanerix.cgmblelib.broadcast;

import androidx.annotation.Keep;

@Keep
class AndrioidApsResult {
    /**
     * sendData fills this with getTime() of the parsed reading date.
     */
    long date;
    /**
     * sendData passes the same glucose value, in the configured unit, here and in raw.
     */
    float current;
    String direction;
    float raw;
    float electric_w;
    float electric_b;
    float tmp;
    /**
     * sendData passes a fixed 10 here.
     */
    int noise;
    String units;

    public AndrioidApsResult(long date, float current, String direction, float raw, float electric_w, float electric_b, float tmp, int noise, String units) {
        this.date = date;
        this.current = current;
        this.direction = direction;
        this.raw = raw;
        this.electric_w = electric_w;
        this.electric_b = electric_b;
        this.tmp = tmp;
        this.noise = noise;
        this.units = units;
    }

    public float getCurrent() {
        return current;
    }

    public long getDate() {
        return date;
    }

    public String getDirection() {
        return direction;
    }

    public float getElectric_b() {
        return electric_b;
    }

    public float getElectric_w() {
        return electric_w;
    }

    public int getNoise() {
        return noise;
    }

    public float getRaw() {
        return raw;
    }

    public float getTmp() {
        return tmp;
    }

    public String getUnits() {
        return units;
    }

    public void setCurrent(float current) {
        this.current = current;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setElectric_b(float electric_b) {
        this.electric_b = electric_b;
    }

    public void setElectric_w(float electric_w) {
        this.electric_w = electric_w;
    }

    public void setNoise(int noise) {
        this.noise = noise;
    }

    public void setRaw(float raw) {
        this.raw = raw;
    }

    public void setTmp(float tmp) {
        this.tmp = tmp;
    }

    public void setUnits(String units) {
        this.units = units;
    }


}
