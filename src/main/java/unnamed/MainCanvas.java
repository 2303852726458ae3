/*
 * Runs the app's full-screen canvas: it holds a list of Widget pages, shows one at a time by
 * index, and keeps a stack of earlier indices for back navigation. Pages are registered with
 * addPage, which returns their index, and displayed with showPage, which pushes the index being
 * left. Commands, soft keys and the handleCommand strings all lead to navigateBack, exitApp,
 * showAbout or showHelp. paint fills the background and then draws only the current page. Back
 * navigation with an empty history exits the MIDlet.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import main.LyricPlayer;

// 主画布，管理页面切换、命令与按键
public class MainCanvas extends Canvas implements CommandListener, Navigator {

    // 定义相关命令
    public Command exitCommand = new Command("退出", Command.EXIT, 1);
    public Command helpCommand = new Command("帮助", Command.HELP, 2);
    public Command aboutCommand = new Command("关于", Command.HELP, 3);
    public Command backCommand = new Command("返回", Command.ITEM, 4);

    // 定义相关变量
    public LyricPlayer midlet;
    public MenuScreen aboutView;
    public LinesPanel helpView;
    public int backgroundColor;
    public Vector history;
    private Vector pages;
    public int currentIndex;

    // 构造函数
    public MainCanvas(LyricPlayer midlet) {
        // history and pages are created before initialize() runs, because addPage, showPage and
        // navigateBack use them without null checks.
        backgroundColor = 0x000000;
        history = new Vector();
        pages = new Vector();
        currentIndex = -1;
        this.midlet = midlet;
        initialize();
        // The canvas makes itself the visible screen only after binding and the onInitialized hook
        // have run.
        midlet.getDisplay().setCurrent(this);
    }

    // 初始化方法
    public void initialize() {
        // 初始化绑定
        CanvasBinder.bind(this);
        // 设置命令监听器
        setupCommands();
        onInitialized();
    }

    // 设置命令监听器
    public final void setupCommands() {
        setCommandListener(this);
    }

    /**
     * Empty hook called last in initialize(), after command setup.
     */
    public void onInitialized() {
    }

    // 页面加入
    public final int addPage(Widget widget) {
        // Each page is sized to the whole canvas; the returned value is its position, so the third
        // page added gets 2.
        widget.setBounds(0, 0, getWidth(), getHeight());
        pages.addElement(widget);
        return pages.size() - 1;
    }

    // 从主界面删除命令
    public final void removeCommands() {
        removeCommand(exitCommand);
        removeCommand(aboutCommand);
        removeCommand(helpCommand);
        removeCommand(backCommand);
    }

    // 获取当前页面
    public final Widget currentPage() {
        // currentIndex starts at -1, so this returns null until a page has been shown.
        if (currentIndex >= 0 && currentIndex < pages.size()) {
            return (Widget) pages.elementAt(currentIndex);
        } else {
            return null;
        }
    }

    public void commandAction(Command c, Displayable d) {
        // Matches by identity against the four Command fields; any other command is ignored.
        if (c == backCommand) {
            navigateBack();
        } else if (c == exitCommand) {
            exitApp();
        } else if (c == aboutCommand) {
            showAbout();
        } else if (c == helpCommand) {
            showHelp();
        }
    }

    public void paint(Graphics g) {
        // The background is filled even when no page exists or none is selected.
        fillBackground(g);
        int size = pages.size();
        if (size <= 0) return;

        if (currentIndex >= 0 && currentIndex < pages.size()) {
            Widget widget = (Widget) pages.elementAt(currentIndex);
            widget.paint(g);
        }
    }

    // 填充背景色
    public final void fillBackground(Graphics g) {
        // The caller's colour is saved and restored so the page's paint starts from it, not from
        // backgroundColor.
        int color = g.getColor();
        g.setColor(backgroundColor);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(color);
    }

    // 重绘
    public final void repaint2() {
        repaint();
    }

    public void keyPressed(int keyCode) {
        // With no current page, every key is ignored.
        if (currentPage() == null) return;
        switch (keyCode) {
            case -37:
                return;
            case -36:
                return;
            case -11:
                navigateBack();
                return;
            case -8:
                currentPage().isActive();
                return;
            case -7:
                handleRightSoftKey();
                return;
            case -6:
                handleLeftSoftKey();
                return;
            // Digit keys reach the page as raw key codes; all other unlisted keys are turned into
            // game actions first.
            case KEY_NUM0:
            case KEY_NUM1:
            case KEY_NUM2:
            case KEY_NUM3:
            case KEY_NUM4:
            case KEY_NUM5:
            case KEY_NUM6:
            case KEY_NUM7:
            case KEY_NUM8:
            case KEY_NUM9:
                currentPage().handleKey(keyCode);
                return;
            default:
                currentPage().handleGameKey(getGameAction(keyCode));
                break;
        }
    }

    // 判断当前页面
    public final boolean isCurrent(Widget widget) {
        if (widget == currentPage()) {
            return true;
        }
        return false;
    }

    // 显示页面
    public final void showPage(Widget widget) {
        if (widget == null) return;
        // Pages are found by identity; a widget never passed to addPage is not shown and nothing
        // changes.
        for (int i = 0; i < pages.size(); i++) {
            Widget w = (Widget) pages.elementAt(i);
            if (w == widget) {
                // The old index is pushed only when a page was showing and differs, so re-showing
                // the current page leaves history unchanged.
                if (currentIndex >= 0 && currentIndex != i)
                    history.addElement(new Integer(currentIndex));
                currentIndex = i;
                // onClose is called on the page being shown, not on the one being left.
                widget.onClose();
                repaint();
                return;
            }
        }
    }

    // 左软键处理
    public final boolean handleLeftSoftKey() {
        Widget currentPage = currentPage();
        // Only reports whether the page allows it; keyPressed discards the result.
        if (currentPage != null && currentPage.canGoBack()) {
            return true;
        }
        return false;
    }

    // 右软键处理
    public final boolean handleRightSoftKey() {
        Widget currentPage = currentPage();
        if (currentPage != null && currentPage.canGoForward()) {
            return true;
        }
        return false;
    }

    // 页面在 onClose 中调用：只重绘，不做导航
    public final void goBack() {
        repaint();
    }

    // 返回
    public final boolean navigateBack() {
        Widget currentPage = currentPage();
        // The page gets the first chance to consume back; only when backToPreviousChild returns
        // false does the canvas pop its own history.
        if (currentPage != null && currentPage.backToPreviousChild()) {
            return true;
        }
        // With nothing left to return to, back means exiting the application.
        if (history.size() == 0) {
            midlet.exitApp();
            return true;
        }
        // Pops the newest index: after showing pages 0, 2, 1 history is [0, 2], and back selects
        // 2, leaving [0].
        Integer integer = (Integer) history.lastElement();
        history.removeElementAt(history.size() - 1);
        if (integer.intValue() >= 0 && integer.intValue() < pages.size()) {
            currentIndex = integer.intValue();
            Widget currentPage2 = currentPage();
            if (currentPage2 != null) {
                currentPage2.onClose();
            }
            repaint();
            return true;
        } else {
            // An out-of-range index is still popped and reported as handled, but the current page
            // stays.
            return true;
        }
    }

    // 退出应用
    public void exitApp() {
        midlet.exitApp();
    }

    // 关于
    public final void showAbout() {
        // hasAboutView() returns false here, so a null aboutView stops with only a console
        // message.
        if (aboutView == null && !hasAboutView()) {
            System.out.println("please init the about view.");
            return;
        }
        showPage(aboutView);
        aboutView.onClose();
    }

    public boolean hasAboutView() {
        return false;
    }

    // 帮助
    public final void showHelp() {
        if (helpView == null && !hasHelpView()) {
            System.out.println("please init the help view.");
            return;
        }
        // The help page is reset before it becomes current, then gets onClose like any shown page.
        helpView.onReset();
        showPage(helpView);
        helpView.onClose();
    }

    public boolean hasHelpView() {
        return false;
    }

    public final int getLineHeight() {
        // Fixed at zero; nothing in this class computes a line height.
        return 0;
    }

    public final int getRowCount() {
        return 0;
    }

    // 页面命令处理
    public boolean handleCommand(String command) {
        // Matching ignores case, so "HELP" and "Help" both open the help page; unknown strings
        // return false.
        if (command.equalsIgnoreCase("about")) {
            showAbout();
            return true;
        } else if (command.equalsIgnoreCase("help")) {
            showHelp();
            return true;
        } else if (command.equalsIgnoreCase("exit")) {
            exitApp();
            return true;
        } else if (command.equalsIgnoreCase("return")) {
            navigateBack();
            // "return" still runs navigateBack but reports false, unlike the other handled commands.
            return false;
        }
        return false;
    }
}
