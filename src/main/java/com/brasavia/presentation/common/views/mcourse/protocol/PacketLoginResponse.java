/*
 * Login reply adding an auth token and two box dimensions to the base status; the one-argument
 * constructor leaves the status at STATUS_OK and both dimensions at 0.
 */
package com.brasavia.presentation.common.views.mcourse.protocol;

public class PacketLoginResponse extends PacketBaseResponse {
    private String authToken;
    private int width_box;
    private int height_box;

    public int getWidth_box() {
        return width_box;
    }

    public int getHeight_box() {
        return height_box;
    }

    public PacketLoginResponse(String authToken) {
        this.authToken = authToken;
    }

    /**
     * The implicit super() call first sets STATUS_OK, then the given code replaces it.
     */
    public PacketLoginResponse(int statusCode, String authToken, int width_box, int height_box) {
        this.statusCode = statusCode;
        this.authToken = authToken;
        this.width_box = width_box;
        this.height_box = height_box;
    }

    public String getAuthToken() {
        return authToken;
    }
}
