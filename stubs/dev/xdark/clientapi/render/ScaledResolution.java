// Replaces the client mod API's ScaledResolution; written from this project's callers.
package dev.xdark.clientapi.render;

public interface ScaledResolution {
    int getScaledWidth();

    int getScaledHeight();

    double getScaledWidth_double();

    double getScaledHeight_double();

    int getScaleFactor();
}
