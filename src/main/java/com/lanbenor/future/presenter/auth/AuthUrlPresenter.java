/*
 * Presenter base that adds game page URL building to XPresent, joining a fixed host, the game id
 * and the current token as query parameters.
 */
package com.lanbenor.future.presenter.auth;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.lanbenor.future.model.singleton.AuthorizationManager;

/**
 * Builds game page URLs. Game pages live under the game host, the only pages HtmlFragment hands
 * the signed-in user to (startGame/updateInfo). Used as it is by SpecialTypeGameListActivity and
 * as the base of EntertainmentPresenter.
 */
public class AuthUrlPresenter<V> extends XPresent<V> {

    private static final String GAME_URL = "http://game-cdn.example/";

    /**
     * The page of game id with the user's token (without "Bearer "), e.g. 12 gives
     * "http://game-cdn.example/game?id=12&token=<token>".
     */
    public String buildAuthUrl(int id) {
        // Strips the "Bearer " prefix that the stored authorization carries. The token is then
        // appended as is, without URL encoding.
        return GAME_URL + "game?id=" + id + "&token=" + String.valueOf(AuthorizationManager.getAuthorization()).replace("Bearer ", "");
    }
}
