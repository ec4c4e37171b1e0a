/*
 * Holds one object's integer position and vertical speed, assigned together through set.
 */
package belvomex.haraharamahadeva.raysanimation;

public class Ballon {
	   public int x;


	   public int y;
	   public int vy;

	   void set(int _x, int _y, int _vy) {
	      this.x=_x;
	      this.y=_y;
	      this.vy=_vy;
	   }
	}
