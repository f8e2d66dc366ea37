/*
 * Engine placement data: positions from ObjectOnShipParam plus a trace thickness and a
 * traceAtBottom flag, which stays false unless the three-argument constructor sets it.
 */
package com.telnetia.wu.world.map.objects.ship.params;

public class EngineOnShipParameter extends ObjectOnShipParam{
	public int thickness;
	public boolean traceAtBottom;
	public EngineOnShipParameter(int[][] positions) {
		// The default 14 matches EngineTraceParameter.TRACE_THIN.
		this(positions, 14);
	}

	public EngineOnShipParameter(int[][] positions, int thickness) {
		this.thickness = thickness;
		setPositions(positions);
	}
	
	public EngineOnShipParameter(int[][] positions, int thickness, boolean traceAtBottom) {
		this.thickness = thickness;
		setPositions(positions);
		this.traceAtBottom = traceAtBottom;
	}

	public EngineOnShipParameter() {

	}

}
