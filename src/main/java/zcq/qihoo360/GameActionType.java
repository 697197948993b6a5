/*
 * Holds one named action code, 14, as a shared constant.
 */
package zcq.qihoo360;

public class GameActionType {

	static public final int GAME_ACTION_TYPE_OPEN_JIJINWALL = 14;
	
}
