/*
 * Drives a connection through its states. It owns a TCP ConnectionControl, receives that control's
 * callbacks as its listener and timer expiries as a TimerListener, and forwards each event to the
 * current ConnectionState object. The state objects decide what happens and call back into package
 * methods here, such as connectTcp, disconnectTcp, sendTcpMessage, startRetryTimer and setState.
 * The connection timer keeps the link alive: after a period with no received data it sends an ack
 * request, and if nothing arrives within the same period the timeout goes to the state as a
 * connection error. exit leaves state null, after which disconnect reports are ignored.
 */
package unnamed;

/**
 * The connection state machine behind Connection.
 */
public final class ConnectionPrivate
    implements TimerListener, ConnectionControlListener
{
    /**
     * Non-null while the connection timer is armed. armConnectionTimer tests it to avoid starting
     * a second timer, and cancelConnectionTimer clears it.
     */
    private Object connectionTimer = null;
    private Object tcpCheckTimer = null;
    private Object switchTimer = null;

    /**
     * Idle and ack period in milliseconds, since timerExpiry compares it with differences of
     * currentTimeMillis.
     */
    private int timerDelay = 0;
    /**
     * Starts at 0, so once the timer is armed the first tick sends an ack request unless data has
     * already arrived.
     */
    private long lastReceiveTime = 0;
    /**
     * 0 means no ack request is outstanding; otherwise it holds the time the last request was
     * sent.
     */
    private long ackRequestTime = 0;

    private ConnectionState state = StateDisconnected.getInstance();
    /**
     * Both messages are reused. Each received packet is decoded into receivedMessage, and
     * ackMessage is reset before every ack request or response.
     */
    private MessageTypes receivedMessage = new MessageTypes();
    private MessageTypes ackMessage = new MessageTypes();

    /**
     * Always a ConnectionControlTcp built with this object as listener. Its TcpConnection reports
     * it as the source, so the source == control checks below take their first branch on every
     * shown path.
     */
    private final ConnectionControl control;
    private Object retryTimer = null;

    /**
     * Only stored and read here, both under AppContext.globals.lock.
     */
    private boolean stoppedConnecting = false;
    
    ConnectionPrivate()
    {
        control = new ConnectionControlTcp(this);
    }

    final boolean init()
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.ConnectionPrivate.init");
        try {
            if (!control.init())
            {
                return false;
            }
            return true;
        }
        finally {
            AppContext.globals.trace.leave();
        }
    }

    /**
     * disconnect is sent only in TcpConnected, the one state that accepts it. Clearing state
     * afterwards makes later disconnect reports return early in onControlDisconnected.
     */
    final void exit()
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.ConnectionPrivate.exit");
        try {
	        if (state instanceof StateTcpConnected)
	        {
	            state.disconnect(this);
	        }
	        receivedMessage = null;
	        ackMessage = null;
	        state = null;
	        if (retryTimer != null)
	        {
	            stopRetryTimer();
	        }
        }
        finally {
        	AppContext.globals.trace.leave();
        }
    }

    /**
     * Logs the old and new state names, so the current state must not be null.
     */
    final void setState(ConnectionState state)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.ConnectionPrivate.setState");
        try {
            AppContext.globals.trace.log("(Connection) Switch state: {0} -> {1}", this.state.getName(), state.getName());
            this.state = state;
        }
        finally {
            AppContext.globals.trace.leave();
        }
    }
    
    /**
     * Same call as disconnectTcp. The states use this one after a drop or failure, and
     * disconnectTcp for a requested close or reconnect.
     */
    final void stopConnectingTcp()
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.ConnectionPrivate.doStopConnectingTcp");
        try {
            control.disconnect();
        }
        finally {
            AppContext.globals.trace.leave();
        }
    }

    /**
     * One-shot 10-second timer. It matches none of the other handles in timerExpiry, so its
     * expiry calls connect().
     */
    final void startRetryTimer()
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.ConnectionPrivate.startRetryTimer");
        try {
            retryTimer = AppContext.globals.timers.start(null, this, 10000, false, false);
        }
        finally {
    		AppContext.globals.trace.leave();
    	}
    }

    private void stopRetryTimer()
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.ConnectionPrivate.stopRetryTimer");
        try {
            if (retryTimer != null)
            {
                AppContext.globals.timers.cancel(retryTimer);
            }
        }
        finally {
    		AppContext.globals.trace.leave();
    	}
    }

    final int getConnectionMethod()
    {
        return control.getConnectionMethod();
    }

    final int getConnectionTransport()
    {
        return control.getConnectionTransport();
    }

    final boolean isTcpConnected()
    {
        return state instanceof StateTcpConnected;
    }

    /**
     * Only Disconnected accepts startTcpTests. In any other state the IllegalStateException is not
     * caught here and reaches the caller, and the retry timer's expiry is one such caller.
     */
    final void connect()
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.ConnectionPrivate.connect");
        try {
            state.startTcpTests(this);
        }
        finally {
    		AppContext.globals.trace.leave();
    	}
    }

    /**
     * Called by StateDisconnected after it switches to TcpConnecting.
     */
    final void connectTcp()
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.ConnectionPrivate.doConnectTcp");
        try {
	        EventBus.post(204, "Connecting", null);
	        control.connect();
        }
        finally {
    		AppContext.globals.trace.leave();
    	}
    }

    /**
     * Accepted only in TcpConnected, which closes the link and reconnects once the close is
     * reported. In other states the exception reaches the caller.
     */
    final void reconnect()
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.ConnectionPrivate.reconnect");
        try {
	        state.reconnect(this);
        }
        finally {
    		AppContext.globals.trace.leave();
    	}
    }

    final void disconnectTcp()
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.ConnectionPrivate.doDisconnect");
        try {
        	control.disconnect();
        }
        finally {
    		AppContext.globals.trace.leave();
    	}
    }

    /**
     * Each ready part is decoded into its protocol singleton only to trace its contents, before
     * the state is asked to send. The trace therefore appears even when the state then throws.
     */
    final void sendMessage(MessageTypes message)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.ConnectionPrivate.sendMessage");
        try {
            if (message.localAccessMessage.isReady())
            {
                if (GeoCallMessage.getInstance().decodePayload(message.localAccessMessage.message))
                {
                    AppContext.globals.trace.log("LocalAccessMessage:\n{0}", GeoCallMessage.getInstance().toString());
                }
            }

            if (message.cPhone2PhoneMessage.isReady())
            {
                if (CallChargeMessage.getInstance().decodePayload(message.cPhone2PhoneMessage.message))
                {
                    AppContext.globals.trace.log("Phone2PhoneMessage:\n{0}", CallChargeMessage.getInstance().toString());
                }
            }

            if (message.smsMessage.isReady())
            {
                if (SmsProtocol.getInstance().decodePayload(message.smsMessage.message))
                {
                    AppContext.globals.trace.log("SmsMessage:\n{0}", SmsProtocol.getInstance().toString());
                }
            }

            if (message.userAccountMessage.isReady())
            {
                if (LogonProtocol.getInstance().decodePayload(message.userAccountMessage.message))
                {
                    AppContext.globals.trace.log("UserAccountMessage:\n{0}", LogonProtocol.getInstance().toString());
                }
            }

            state.sendMessage(this, message);
        }
        finally {
            AppContext.globals.trace.leave();
        }
    }

    /**
     * encode fills the buffer that Packet.getBuffer returns, and the write takes bytes from 0 up
     * to getEncodedLength, so encode must run first. For example, a packet of 40 encoded bytes
     * writes data[0..39].
     */
    final void sendTcpMessage(Packet message)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.ConnectionPrivate.doSendMessageTcp");
        try {
            message.encode();
	        AppContext.globals.trace.log("Send message:\n{0}", message.toString());
	        control.write(Packet.getBuffer(), 0, message.getEncodedLength());
        }
        finally {
    		AppContext.globals.trace.leave();
    	}
    }

    /**
     * Arms only in TcpConnected; in other states the refusal is logged instead of thrown.
     */
    final void startConnectionTimer(int timerDelay)
    {
        try {
            state.startConnectionTimer(this, timerDelay);
        }
        catch (IllegalStateException e) {
            AppContext.globals.trace.log("[{0}] Illegal State ({1})", e.getMessage(), state.getName());
        }
    }

    /**
     * Arms the timer with a 1000 ms period, and timerExpiry compares elapsed time with timerDelay
     * on each tick, so a timeout is seen up to one second late. A call while already armed changes
     * nothing and keeps the first delay until cancelConnectionTimer.
     */
    final void armConnectionTimer(int timerDelay)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.ConnectionPrivate.doStartConnectionTimer");
        try {
            if (connectionTimer == null)
            {
                this.timerDelay = timerDelay;
                connectionTimer = AppContext.globals.timers.start(this, this, 1000, true, true);
            }
        }
        finally {
	    	AppContext.globals.trace.leave();
	    }
    }

    final void stopConnectionTimer()
    {
        try {
            state.stopConnectionTimer(this);
        }
        catch (IllegalStateException e) {
        	AppContext.globals.trace.log("[{0}] Illegal State ({1})", e.getMessage(), state.getName());
        }
    }

    /**
     * Clearing the handle lets the next armConnectionTimer start a new timer.
     */
    final void cancelConnectionTimer()
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.ConnectionPrivate.doStopConnectionTimer");
        try {
	        if (connectionTimer != null)
	        {
	            AppContext.globals.timers.cancel(connectionTimer);
	            connectionTimer = null;
	        }
        }
        finally {
	    	AppContext.globals.trace.leave();
	    }
    }

    /**
     * Routes the timeout through onControlError so the state treats it as a transport error. In
     * TcpConnected that means Disconnected, a 10 s retry and event 202, after which this method
     * posts 202 as well.
     */
    final void connectionTimerFired()
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.ConnectionPrivate.connectionTimerFiredTcp");
        try {
	        onControlError(control, "Connection timeout");
	        EventBus.post(202, null, null);
        }
        finally {
	    	AppContext.globals.trace.leave();
	    }
    }

    /**
     * Dispatches on handle identity. The connection timer runs the keepalive check, and a handle
     * that matches none of the fields is taken as the retry timer.
     */
    public final void timerExpiry(Object timer)
    {
        if (timer == connectionTimer)
        {
            // Example with timerDelay 30000 and data last arriving at 0 s. The tick at 30 s sends
            // an ack request and sets ackRequestTime to 30 s. If no data arrives, the tick at 60 s
            // clears ackRequestTime and tells the state, which reports a timeout. Any data in
            // between sets ackRequestTime to 0 and restarts the idle wait.
            if (ackRequestTime > 0)
            {
                if (System.currentTimeMillis() - ackRequestTime >= timerDelay)
                {
                    // Cleared before notifying the state, so the next tick goes back to the idle
                    // check. Received data and sendAckResponse also clear it.
                    ackRequestTime = 0;
                    state.onConnectionTimerFired(this);
                }
            }
            else
            {
                if (System.currentTimeMillis() - lastReceiveTime >= timerDelay)
                {
                    sendAckRequest();
                }
            }
        }
        else if (timer == null)
        {
            // Timer has expired!
            AppContext.globals.trace.enter("vsn.vccb.connection.ConnectionPrivate.timerExpiry");
            try {
                AppContext.globals.trace.log("TCP Check timer fired");
                tcpCheckTimer = null;
            }
            finally {
            	AppContext.globals.trace.leave();
            }
        }
        else if (timer == switchTimer)
        {
            switchTimer = null;
            if (!ConfigManager.options.isEnabled())
            {
                switchTimer = AppContext.globals.timers.start(null, this, 30000, false);
            }
            else
            {
                throw new IllegalStateException("switchToTcp".concat(" (").concat(state.getName()).concat(")"));
            }
        }
        else
        {
            // Timer has expired!
            AppContext.globals.trace.enter("vsn.vccb.connection.ConnectionPrivate.timerExpiry");
            try {
		        AppContext.globals.trace.log("RetryTimer fired");
		        connect();
		        retryTimer = null;
            }
            finally {
            	AppContext.globals.trace.leave();
            }
        }
    }

    /**
     * The time is recorded before sending so that timerExpiry measures the reply wait from this
     * moment. sendMessage throws outside TcpConnected.
     */
    private void sendAckRequest()
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.ConnectionPrivate.sendAckRequest");
        try {
	        ackMessage.reset();
	        ackMessage.ackRequest.setPresent();
	        ackRequestTime = System.currentTimeMillis();
	        sendMessage(ackMessage);
        }
        finally {
	    	AppContext.globals.trace.leave();
	    }
    }

    /**
     * Shares ackMessage with sendAckRequest, so reset clears any ack request flag first. Clearing
     * ackRequestTime sends the next tick back to the idle check rather than waiting for a reply.
     */
    final void sendAckResponse()
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.ConnectionPrivate.sendAckResponse");
        try {
	        ackMessage.reset();
	        ackMessage.ackResponse.setPresent();
	        sendMessage(ackMessage);
	        ackRequestTime = 0;
        }
        finally {
	    	AppContext.globals.trace.leave();
	    }
    }

    /**
     * Posts "Connected" before asking the state. Unlike the disconnect and error handlers, this
     * method does not catch IllegalStateException, so a connect report outside TcpConnecting
     * reaches the transport callback.
     */
    public final void onControlConnected(ConnectionControl source)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.ConnectionPrivate.connectionControlConnected");
        try {
	        EventBus.post(204, "Connected", null);
			if (source == control)
			{
			    state.onTcpConnected(this);
			}
			else
			{
			    throw new IllegalStateException("vtpConnected".concat(" (").concat(state.getName()).concat(")"));
			}
		}
        finally {
	    	AppContext.globals.trace.leave();
	    }
    }

    /**
     * The event is posted even after exit, because the null check comes after it. In Disconnected
     * the report is refused and the refusal is logged.
     */
    public final void onControlDisconnected(ConnectionControl source)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.ConnectionPrivate.connectionControlDisconnected");
        try {
		    EventBus.post(204, "Connect failed", null);
			if (state == null)
			{
				return;
			}
	        try {
			    if (source == control)
			    {
			        state.onTcpDisconnected(this);
			    }
			    else
			    {
			        state.onVtpDisconnected(this);
			    }
		    }
		    catch (IllegalStateException e) {
		    	AppContext.globals.trace.log("[{0}] Illegal State ({1})", e.getMessage(), state.getName());
		    }
        }
        finally {
	    	AppContext.globals.trace.leave();
	    }
    }

    /**
     * Decoded parts are traced the same way as in sendMessage, and the whole packet then goes to
     * the state. A packet that fails to decode is logged and dropped.
     */
    public final void onControlData(byte[] data, int length)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.ConnectionPrivate.connectionControlData");
        try {
	        // Set before decoding, so even undecodable bytes reset the idle check and answer a
	        // pending ack request.
	        lastReceiveTime = System.currentTimeMillis();
	        ackRequestTime = 0;
	        if (receivedMessage.decode(data, length))
	        {
	            AppContext.globals.trace.log("Received message:\n{0}", receivedMessage.toString());
	
	            if (receivedMessage.localAccessMessage.isReady())
	            {
	                if (GeoCallMessage.getInstance().decodePayload(receivedMessage.localAccessMessage.message))
	                {
	                    AppContext.globals.trace.log("LocalAccessMessage:\n{0}", GeoCallMessage.getInstance().toString());
	                }
	            }
	
	            if (receivedMessage.cPhone2PhoneMessage.isReady())
	            {
	                if (CallChargeMessage.getInstance().decodePayload(receivedMessage.cPhone2PhoneMessage.message))
	                {
	                    AppContext.globals.trace.log("Phone2PhoneMessage:\n{0}", CallChargeMessage.getInstance().toString());
	                }
	            }
	
	            if (receivedMessage.smsMessage.isReady())
	            {
	                if (SmsProtocol.getInstance().decodePayload(receivedMessage.smsMessage.message))
	                {
	                    AppContext.globals.trace.log("SmsMessage:\n{0}", SmsProtocol.getInstance().toString());
	                }
	            }
	
	            if (receivedMessage.userAccountMessage.isReady())
	            {
	                if (LogonProtocol.getInstance().decodePayload(receivedMessage.userAccountMessage.message))
	                {
	                    AppContext.globals.trace.log("UserAccountMessage:\n{0}", LogonProtocol.getInstance().toString());
	                }
	            }
	
	            state.onMessageReceived(this, receivedMessage);
	        }
	        else
	        {
	            AppContext.globals.trace.log(" ***** Unable to decode message ***** ");
	        }
        }
        finally {
	    	AppContext.globals.trace.leave();
	    }
    }

    /**
     * Both transport errors and keepalive timeouts arrive here. States other than TcpConnecting
     * and TcpConnected refuse them, and the refusal is only logged.
     */
    public final void onControlError(ConnectionControl source, String message)
    {
        AppContext.globals.trace.enter("vsn.vccb.connection.ConnectionPrivate.connectionControlError");
        try {
		    if (source == control)
			{
		        state.onTcpConnectionError(this);
			}
			else
			{
			    throw new IllegalStateException("vtpConnectionError".concat(" (").concat(state.getName()).concat(")"));
			}
		}
		catch (IllegalStateException e) {
			AppContext.globals.trace.log("[{0}] Illegal State ({1})", e.getMessage(), state.getName());
		}
		finally {
		    AppContext.globals.trace.leave();
		}
    }
    
    /**
     * The flag is only stored; nothing in this class reads it except getStoppedConnecting.
     */
    public final void setStoppedConnecting(boolean stoppedConnecting)
    {
        synchronized (AppContext.globals.lock) {
            AppContext.globals.trace.enter("vsn.vccb.connection.Connection.setStoppedConnecting");
            try {
                this.stoppedConnecting = stoppedConnecting;
            }
            finally {
                AppContext.globals.trace.leave();
            }
        }
    }

    public final boolean getStoppedConnecting()
    {
        synchronized (AppContext.globals.lock) {
            AppContext.globals.trace.enter("vsn.vccb.connection.Connection.getStoppedConnecting");
            try {
                return stoppedConnecting;
            }
            finally {
                AppContext.globals.trace.leave();
            }
        }
    }    
}
