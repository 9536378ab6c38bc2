/*
 * Holds one boolean, exposed as the bean property right through isRight and setRight.
 */
package cn.org.dalsaren.app.http.result;

public class CodeResult  extends BaseResult{
    private boolean isRight;

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }
}
