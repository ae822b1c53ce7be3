/*
 * A page view with a header that shows a title and descriptive text, a separator, a content area
 * that fills the remaining height, another separator, and a row of buttons. The constructor only
 * builds empty containers and hides the title and text. updateModel hands the page model to a
 * PanelUpdater on the Swing event thread, which fills the header, content and button row from the
 * model. setExtraComponent stores a component that PanelUpdater puts at the left of the button
 * row.
 */
package com.daltevex.util.view;

import com.daltevex.layoutmanager.VerticalProportionalLayoutManager;
import com.daltevex.layoutmanager.RelativeProportionalConstraint;
import com.daltevex.layoutmanager.PreferredProportionalConstraint;
import com.daltevex.layoutmanager.HorizontalProportionalLayoutManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class DocumentPanel extends ViewPanel {

	/**
	 * These fields are package-visible because PanelUpdater reads and rebuilds them directly.
	 */
	JComponent overlayPanel;
	JComponent buttonPanel;
	JFrame frame;
	String baseTitle;

	JPanel headerPanel;
	JLabel titleLabel;
	JTextArea textArea;
	JComponent extraComponent;

	private Color accentColor = new Color(0, 102, 153);

	public DocumentPanel(JFrame frame, String baseTitle) {
		this.frame = frame;
		this.baseTitle = baseTitle;
		setLayout(new com.daltevex.layoutmanager.VerticalProportionalLayoutManager());

		headerPanel = new JPanel();
		headerPanel.setOpaque(true);
		headerPanel.setBackground(Color.white);
		overlayPanel = new JPanel();
		buttonPanel = new JPanel();
		JPanel dialogControlPanel = new JPanel();

		titleLabel = new JLabel();
		titleLabel.setFont(new Font("Arial", Font.BOLD, 24));
		titleLabel.setBackground(Color.white);
		titleLabel.setForeground(Color.black);

		// Read-only, unfocusable and borderless, the text area renders wrapped text as a plain
		// label would.
		textArea = new JTextArea();

		textArea.setEditable(false);
		textArea.setFocusable(false);
		textArea.setBorder(null);
		textArea.setCaretPosition(0);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setFont(new Font("Arial", Font.PLAIN, 12));
		textArea.setBackground(Color.white);
		textArea.setForeground(Color.black);

		headerPanel.setLayout(new VerticalProportionalLayoutManager());
		overlayPanel.setLayout(new HorizontalProportionalLayoutManager());
		buttonPanel.setLayout(new HorizontalProportionalLayoutManager());
		dialogControlPanel.setLayout(new VerticalProportionalLayoutManager());

		headerPanel.add(titleLabel, new PreferredProportionalConstraint(16, 16, 16, 16));
		headerPanel.add(textArea, new PreferredProportionalConstraint(0, 32, 16, 16));
		headerPanel.validate();
		// The header takes only its preferred height.
		add(headerPanel, new PreferredProportionalConstraint());

		add(new JSeparator(), new PreferredProportionalConstraint(0, 0, 0, 0));

		// Only the content row uses RelativeProportionalConstraint, so it takes the spare height between header
		// and button row.
		add(overlayPanel, new RelativeProportionalConstraint(16, 32, 16, 16));
		add(new JSeparator(), new PreferredProportionalConstraint(0, 32, 0, 16));

		// buttonPanel sits inside dialogControlPanel so PanelUpdater can swap buttonPanel's
		// children without touching the outer layout.
		dialogControlPanel.add(buttonPanel, new PreferredProportionalConstraint(4, 32, 4, 11));
		add(dialogControlPanel, new PreferredProportionalConstraint());

		// Both stay hidden until a model with a title or text arrives, so an empty header takes no
		// space.
		titleLabel.setVisible(false);
		textArea.setVisible(false);

		validate();
	}

	@Override
	public void paint(Graphics g) {
		// Hints are set before super.paint so the panel and its children, which paint through
		// copies of this Graphics, draw antialiased at quality settings.
		Graphics2D g2 = (Graphics2D)g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		g2.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
		g2.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
		super.paint(g2);
	}

	@Override
	public void updateModel(Object owner, PageModel model) {
		// The owner argument is ignored; invokeLater makes the update run on the event thread, so
		// callers on any thread can use this.
		SwingUtilities.invokeLater(new PanelUpdater(this, model));
	}

	@Override
	public void setExtraComponent(Object owner, JComponent extraComponent) {
		// Only stored; it appears in the button row at the next updateModel.
		this.extraComponent = extraComponent;
	}
}
