// Stand-in for the carrier billing SDK's exit callback (see EgamePay).
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
	void exit();

	void cancel();
}
